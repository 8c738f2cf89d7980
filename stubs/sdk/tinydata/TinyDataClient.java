// Stand-in for the Xiaomi push SDK's MiTinyDataClient (not served): keeps the uploaded items until the push service takes them.
package tinydata;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.P1_2;

import java.util.ArrayList;
import java.util.List;

public class TinyDataClient {
    private static final TinyDataClient instance = new TinyDataClient();
    public Context context;
    public List<P1_2> storage;

    public static TinyDataClient getInstance() {
        return instance;
    }

    public static List<P1_2> createStorage(Context context) {
        return new ArrayList<>();
    }

    public void dispatch(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    public void upload(P1_2 item) {
        if (storage != null) {
            storage.add(item);
        }
    }
}
