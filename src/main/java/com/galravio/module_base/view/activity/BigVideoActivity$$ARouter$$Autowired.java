/*
 * Fills BigVideoActivity's videoPath and imageUrl fields from String extras of its Intent when the
 * router injects the activity.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigVideoActivity substitute = (BigVideoActivity)target;
    // Both fields become null if the matching extra was not sent, since no default value is
    // passed.
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.imageUrl = substitute.getIntent().getStringExtra("imageUrl");
  }
}
