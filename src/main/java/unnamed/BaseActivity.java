package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: a non-cancellable progress dialog shown while a screen loads its data.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog loadingDialog;

    public void showLoading(Context context, String message) {
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
