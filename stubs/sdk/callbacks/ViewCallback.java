// Stand-in for a view callback interface of a library R8 merged into app.util.AppUtils (not served by name): bind and reset.
package callbacks;

import android.view.View;

public interface ViewCallback {

    void bindView(View view);

    void reset();
}
