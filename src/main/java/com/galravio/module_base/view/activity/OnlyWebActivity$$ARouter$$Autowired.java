/*
 * Copies the launching Intent's "webUrl" and "from" string extras into the matching fields of the
 * OnlyWebActivity passed as target.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlyWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws unless target is an OnlyWebActivity. An extra that is missing leaves its
    // field null.
    OnlyWebActivity substitute = (OnlyWebActivity)target;
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
