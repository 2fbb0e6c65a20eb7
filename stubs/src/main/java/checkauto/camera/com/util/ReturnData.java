// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com.util;

import java.util.ArrayList;
import java.util.HashMap;

/** Holds who receives recognition results. */
public class ReturnData {
    public interface CallData {
        void callData(ArrayList<HashMap<String, String>> recogList, String imagePath);
    }

    private static final ReturnData instance = new ReturnData();

    private CallData callData;

    public static ReturnData getDefault() {
        return instance;
    }

    public void setCallData(CallData callData) {
        this.callData = callData;
    }

    public CallData getCallData() {
        return callData;
    }
}
