/*
 * Fills PlayWebFragment's webUrl field from its arguments when the router injects the fragment.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayWebFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A missing webUrl argument keeps the field's current value.
    PlayWebFragment substitute = (PlayWebFragment)target;
    // The fragment's extras are its arguments.
    substitute.webUrl = substitute.getArguments().getString("webUrl", substitute.webUrl);
  }
}
