package com.galravio.module_base.base;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.util.JumpParameter;

/**
 * Base of the module's screens: fills the router's extras, sets the layout, then calls initView
 * and initDatas.
 */
public abstract class BaseAppCompatActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(getLayoutId());
        initView();
        initDatas(new JumpParameter());
    }
}
