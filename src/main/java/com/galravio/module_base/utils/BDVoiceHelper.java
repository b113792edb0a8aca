/*
 * Reads text aloud through the Baidu SpeechSynthesizer, keeping one shared synthesizer and its
 * playback state in static fields. start compares the caller's tag and isPlaying to decide whether
 * to stop and restart. doStart builds and configures a fresh synthesizer, then speaks short text
 * in one call or splits long text into segments of SpeechSynthesizeBag items. The listener's
 * onSpeechFinish plays the later segments and, with onSpeechStart and onError, keeps isPlaying
 * current. stop ends playback and calls release, which clears the segments and drops the
 * synthesizer, so a new playback goes through doStart again.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.tencent.bugly.crashreport.CrashReport;
import com.galravio.module_base.MyApp.AppResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度语音--朗读操作类
 **/
public class BDVoiceHelper {
    /**
     * Null until doStart and again after release; pause, resume, stop and release check it, so
     * they do nothing when no synthesizer is set up.
     */
    private static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Set true by onSpeechStart and resume, and false by pause, stop, onError and the final
     * onSpeechFinish; FloatingViewUtils reads it to choose between pause and resume.
     */
    public static boolean isPlaying = false;//用于标记是否正在朗读中
    /**
     * Holds the viewTag of the last start call; a different tag forces a restart.
     */
    private static String tag;//用于标记操作对象。若是其他的则不做其他操作
    private static boolean isExceedingLimit = false;//超出单次批量播放的条数限制，需要分多段播放
    /**
     * Segments of long text, each a list of bags handed to one batchSpeak call; a new segment is
     * opened once the current one holds 100 bags.
     */
    private static List<List<SpeechSynthesizeBag>> speakList = new ArrayList<>();
    /**
     * Index into speakList of the segment playing now; release resets it to 0.
     */
    private static int speakListSpeakIndex = 0;

    /**
     * 开始播放
     * @param cxt 软件上下文
     * @param text 要播放的内容
     * @param viewTag 操作对象的标识。标识不同则重新播放；标识相同时，仅在未播放时重新播放
     */
    public static void start(Context cxt, String text, String viewTag){
        Log.d("BDVoiceHelper","百度语音 start");
        LoggerProxy.printable(true);

        // viewTag must not be null, since equals is called on it. A new tag always stops the old
        // playback and starts over, whatever isPlaying says.
        if (!viewTag.equals(tag)){
            stop();
            tag = viewTag;
            isPlaying = false;
            doStart(cxt,text);
        } else {
            // Same tag restarts only when not playing. isPlaying turns true only in onSpeechStart,
            // so a second call before audio begins also restarts. A paused item (isPlaying false)
            // is spoken again from the start rather than resumed.
            if (!isPlaying){
                stop();
                doStart(cxt,text);
            }
        }
    }

    private static void doStart(Context cxt,String text){
        Log.d("BDVoiceHelper","百度语音 doStart");
        // All of this setup and initTts run again on each playback, because release nulls the
        // synthesizer after every stop.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setAppId(AppResource.AppKey.BaiduVoice_AppId);
        mSpeechSynthesizer.setApiKey(AppResource.AppKey.BaiduVoice_AppKey, AppResource.AppKey.BaiduVoice_AppSecret);
        mSpeechSynthesizer.setContext(cxt);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String utteranceId) {
                Log.d("BDVoiceHelper","onSynthesizeStart --> " + utteranceId);
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
                Log.d("BDVoiceHelper","onSynthesizeDataArrived --> " + utteranceId);
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Log.d("BDVoiceHelper","onSynthesizeFinish --> " + utteranceId);
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                isPlaying = true;
                Log.d("BDVoiceHelper","onSpeechStart --> " + utteranceId);
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                Log.d("BDVoiceHelper","onSpeechProgressChanged --> " + utteranceId);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                Log.d("BDVoiceHelper","onSpeechFinish --> " + utteranceId);
                if (isExceedingLimit){//如果超出了单次批量播放的条数限制，则从预先分割的内容列表中依次播放
                    // Advances only while a later segment exists. For example, with three segments
                    // the finish at index 0 starts segment 1, the finish at index 1 starts segment
                    // 2, and the finish at index 2 clears isPlaying.
                    if (speakListSpeakIndex < speakList.size() - 1){
                        speakListSpeakIndex++;
                        int flag = mSpeechSynthesizer.batchSpeak(speakList.get(speakListSpeakIndex));
                        Log.d("BDVoiceHelper","百度语音播放 多段播放开始 --> " + flag);
                    } else {
                        isPlaying = false;
                    }
                } else {
                    isPlaying = false;
                }
            }

            @Override
            public void onError(String utteranceId, SpeechError speechError) {
                isPlaying = false;
                Log.d("BDVoiceHelper","onError --> " + utteranceId + "\nSpeechError " +
                        speechError + "\nSpeechError.code " + speechError.code);
            }
        });


        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "6");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "4");
        mSpeechSynthesizer.initTts(TtsMode.ONLINE);

        // Text of up to 60 characters goes to a single speak call; longer text is split so that
        // each bag holds at most 50 characters.
        if (text.length() > 60){
            List<SpeechSynthesizeBag> list = new ArrayList<>();
            // The first segment is added before the loop so speakList always has a last element to
            // fill; once release has emptied the list, this is index 0, and it is the same list
            // batchSpeak plays below.
            speakList.add(list);//先添加个元素，为下面的记录做准备
            try {
                /**
                 * 尝试按照标点将文本进行拆分，拆分之后看是在否满足要求，不满足要求则继续按照长度拆分
                 */
                String[] arrays = text.split("，|。|、|·|！|￥|……|（|）|【|】|《|》|？|：|“|”|‘|’|；|;|:|'|<|>|~|!|@|#|%|&|_|`|,|/|-|=|\\$|\\^|\\*|\\(|\\)|\\[|\\]|\\{|\\}|\\+|\\\\|\\.|\\?|\\|\\\"");

                Log.d("BDVoiceHelper","百度语音 分隔出来的字符长度 -> " + arrays.length);
                for (int i = 0; i < arrays.length ; i++) {
                    // Once the last segment reaches 100 bags, a new one is opened and
                    // isExceedingLimit is set, so onSpeechFinish will walk through the segments.
                    if (speakList.get(speakList.size()-1).size() >= 100){//超过接口限制的个数，则新建一段；否则还是添加到当前那段
                        List<SpeechSynthesizeBag> list2 = new ArrayList<>();
                        speakList.add(list2);
                        isExceedingLimit = true;
                    }

                    // Long pieces are cut into 50-character chunks. For a 120-character piece, j=0
                    // takes 0–50 and jumps to 50, and j=50 takes 50–100 and jumps to 100. Then
                    // end=150 exceeds 120, so substring(100) takes the last 20 characters and
                    // j=120 ends the loop.
                    if (arrays[i].length() > 50){
                        for (int j = 0; j < arrays[i].length(); j++) {
                            if (j < arrays[i].length()){
                                int end = j + 50;
                                if (end > arrays[i].length()){
                                    speakList.get(speakList.size()-1).add(getSpeechSynthesizeBag(arrays[i].substring(j)));
                                    j = arrays[i].length();
                                } else {
                                    speakList.get(speakList.size()-1).add(getSpeechSynthesizeBag(arrays[i].substring(j,end)));
                                    j += 49;//为何是49,因为本次循环结束时还会执行 j++
                                }
                            }
                        }
                    } else {
                        speakList.get(speakList.size()-1).add(getSpeechSynthesizeBag(arrays[i]));
                    }
                }
            } catch (Exception e){
                CrashReport.postCatchedException(e);
            }
            // Only the first segment is queued here; the later ones start from onSpeechFinish. The
            // return code is logged but not checked.
            int flag = mSpeechSynthesizer.batchSpeak(list);
            Log.d("BDVoiceHelper","百度语音播放 --> " + flag);
        } else {
            int flag = mSpeechSynthesizer.speak(text);
            Log.d("BDVoiceHelper","百度语音播放 --> " + flag);
        }
    }

    private static SpeechSynthesizeBag getSpeechSynthesizeBag(String text){
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        return speechSynthesizeBag;
    }

    /**
     * Pauses without releasing, so resume can continue; it does nothing before the first start or
     * after stop.
     */
    public static void pause(){
        if (mSpeechSynthesizer != null){
            isPlaying = false;
            mSpeechSynthesizer.pause();
        }
    }

    public static void resume(){
        if (mSpeechSynthesizer != null){
            isPlaying = true;
            mSpeechSynthesizer.resume();
        }
    }

    /**
     * Besides stopping, this releases the synthesizer and clears the segments, so a stopped item
     * cannot be resumed and start must rebuild everything.
     */
    public static void stop(){
        Log.d("BDVoiceHelper","百度语音 stop");
        if (mSpeechSynthesizer != null){
            isPlaying = false;
            mSpeechSynthesizer.stop();
            release();
        }
    }

    /**
     * Can be called alone, but it leaves isPlaying unchanged; stop is what sets it false.
     */
    public static void release(){
        Log.d("BDVoiceHelper","百度语音 release");
        if (mSpeechSynthesizer != null){
            speakList.clear();
            speakListSpeakIndex = 0;
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

}
