/*
 * Screens call initToolbar after their layout is set to find the Toolbar. It must run before the
 * home arrow or Save text are added, since those use the toolbar without a null check. Once the
 * toolbar exists, title changes follow onto it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

/**
 * Base of the app's screens: a tool bar from the layout (id toolbar) that shows the title, its
 * home arrow and a red Save text.
 */
public abstract class BaseActivity extends Activity {
    private Toolbar toolbar;

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Titles set before initToolbar are skipped here; initToolbar picks them up through
        // getTitle().
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(listener);
    }

    public TextView setDisplayRightRedSave(View.OnClickListener listener) {
        TextView saveView = new TextView(this);
        saveView.setText(R.string.save);
        saveView.setTextColor(Color.RED);
        // Horizontal padding of 32 pixels on each side. The layout params pin the text to the
        // toolbar's end, centred vertically.
        saveView.setPadding(32, 0, 32, 0);
        saveView.setOnClickListener(listener);
        toolbar.addView(saveView, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        return saveView;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        // Unlike the String overload, a resource id goes through ToastUtils.
        ToastUtils.showToast(this, resId);
    }

    public abstract String getPageName();
}
