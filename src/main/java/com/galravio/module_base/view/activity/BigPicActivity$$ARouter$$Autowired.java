/*
 * Copies BigPicActivity's Intent extras into its fields when the router's inject is called on the
 * activity.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigPicActivity substitute = (BigPicActivity)target;
    // A missing "position" keeps the field's value.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    // getStringExtra gives null when the extra is absent, which replaces any default value in the
    // field.
    substitute.imageUrls = substitute.getIntent().getStringExtra("imageUrls");
  }
}
