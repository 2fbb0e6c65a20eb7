// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com;

import android.app.Activity;

import checkauto.camera.com.util.ReturnData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No recognition engine here: a recognition hands the fields of the card a run sets with
 * {@link #setCard(Map)} to the receiver registered with {@link ReturnData}, one map a field with
 * the field's label under "Name" and its text under "Val". With no card set, nothing is
 * recognised and no result is returned.
 */
public class RecogOpera {
    private static Map<String, String> card;

    public RecogOpera(int type, Activity activity) {
    }

    /** Sets the fields, label (e.g. "姓名", "手机") to text, of the card the device sees; null for none. */
    public static synchronized void setCard(Map<String, String> fields) {
        card = fields == null ? null : new LinkedHashMap<String, String>(fields);
    }

    public void startActivityRecog(String devcode, String options, int left, int top, String imagePath) {
        recognise(imagePath);
    }

    /** Hands the card's fields, with the picture they were read from, to the registered receiver. */
    static void recognise(String imagePath) {
        ArrayList<HashMap<String, String>> fields = new ArrayList<HashMap<String, String>>();
        synchronized (RecogOpera.class) {
            if (card == null) {
                return;
            }
            for (Map.Entry<String, String> field : card.entrySet()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Name", field.getKey());
                map.put("Val", field.getValue());
                fields.add(map);
            }
        }
        ReturnData.CallData receiver = ReturnData.getDefault().getCallData();
        if (receiver != null) {
            receiver.callData(fields, imagePath);
        }
    }
}
