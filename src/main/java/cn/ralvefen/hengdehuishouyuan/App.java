package cn.ralvefen.hengdehuishouyuan;

import cn.ralvefen.hengdehuishouyuan.base.support.BaseApp;
import cn.ralvefen.hengdehuishouyuan.utils.BroadCoastReceiverUtils;

/**
 * The application named in the manifest.
 */
public class App extends BaseApp {

    @Override
    protected void init() {
        super.init();
        // Listens for the push and app tokens, and reports both once both have arrived.
        BroadCoastReceiverUtils.registerSendDeviceTokenReceiver(this);
    }
}
