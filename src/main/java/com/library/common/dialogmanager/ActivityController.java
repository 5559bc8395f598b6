package com.library.common.dialogmanager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

//某些DialogController（如支付）需要Activity的context，所以这里提供Activity相关的接口查询服务
public interface ActivityController {

    //活动页面对应的fragmenManager
    FragmentManager getControllerFragmentManager();

    //活动页面对应的Lifecycle
    Lifecycle getControllerLifecycle();

    //活动页面对应的Activity类
    Class getControllerClass();
}
