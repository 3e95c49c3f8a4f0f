// Stand-in for DKPlayer's com.dueeeke StandardVideoController, served as xyz.doikki 3.3.7.
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
