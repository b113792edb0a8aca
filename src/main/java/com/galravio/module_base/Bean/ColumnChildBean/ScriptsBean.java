/*
 * Holds one news item as plain fields with getters and setters. BaseScriptStyleHolder reads url to
 * open the item when it is tapped and reads pageviews for the reading count. The two selection
 * flags are independent booleans, and nothing here links them to each other or to the other
 * fields.
 */
package com.galravio.module_base.Bean.ColumnChildBean;

import java.util.List;

/**
 * One news item (稿件) of a column.
 */
public class ScriptsBean {

    private String title;
    /**
     * Passed as the webUrl extra when the item is tapped (see BaseScriptStyleHolder.setViewClick).
     */
    private String url;
    private String source;
    private String releaseToptag;
    private long releaseCreateTime;
    /**
     * Shown as plain text by BaseScriptStyleHolder.setReadingVolumeText, for example 1234 becomes
     * "1234".
     */
    private int pageviews;
    /**
     * The two cover lists are stored separately, and nothing in this class keeps them the same
     * length or non-null.
     */
    private List<String> coverimgPathList;
    private List<String> coverimgLowPathList;
    /**
     * Setting selectState leaves select unchanged, and the reverse is also true.
     */
    private boolean selectState;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReleaseToptag() {
        return releaseToptag;
    }

    public void setReleaseToptag(String releaseToptag) {
        this.releaseToptag = releaseToptag;
    }

    public long getReleaseCreateTime() {
        return releaseCreateTime;
    }

    public void setReleaseCreateTime(long releaseCreateTime) {
        this.releaseCreateTime = releaseCreateTime;
    }

    public int getPageviews() {
        return pageviews;
    }

    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the bean.
     */
    public List<String> getCoverimgPathList() {
        return coverimgPathList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setCoverimgPathList(List<String> coverimgPathList) {
        this.coverimgPathList = coverimgPathList;
    }

    public List<String> getCoverimgLowPathList() {
        return coverimgLowPathList;
    }

    public void setCoverimgLowPathList(List<String> coverimgLowPathList) {
        this.coverimgLowPathList = coverimgLowPathList;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
