package cn.ralvefen.hengdehuishouyuan;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.RecyclerServer;

/**
 * main() that "starts the app" under Robolectric by running the LaunchApp class through JUnitCore,
 * against the replacement backend started here on a free local port.
 */
public class Launcher {
    public static void main(String[] args) throws Exception {
        RecyclerServer server = RecyclerServer.start(0);
        System.setProperty("recycler.base_url", server.baseUrl());
        // surefire sets this in argLine; a plain java launch must set it itself, before Robolectric starts
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
