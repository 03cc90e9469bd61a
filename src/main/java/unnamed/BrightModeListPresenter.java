/*
 * Builds the seven backlight modes, indexes 0 to 6 in display order, with names from string
 * resources. The whole list goes to the view in a single showBrightModes call.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.scene.action.bean.BrightModeBean;
import com.tuya.smart.scene.action.view.IBrightModeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the keyboard backlight modes. Indexes 0 to 3 are set on the settings screen (only a
 * colour, one key, or several keys); 4 to 6 are preset effects.
 */
public class BrightModeListPresenter {
    private final Context context;
    private final IBrightModeListView view;

    public BrightModeListPresenter(Context context, IBrightModeListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadBrightModes() {
        List<BrightModeBean> modes = new ArrayList<>();
        // Only indexes 0 and 1 set onlyColor and only index 2 sets single; indexes 3 to 6 set
        // neither.
        modes.add(mode(0, R.string.hengyu_mode_steady, true, false));
        modes.add(mode(1, R.string.hengyu_mode_breathing, true, false));
        modes.add(mode(2, R.string.hengyu_mode_single_key, false, true));
        modes.add(mode(3, R.string.hengyu_mode_custom_keys, false, false));
        modes.add(mode(4, R.string.hengyu_mode_wave, false, false));
        modes.add(mode(5, R.string.hengyu_mode_rainbow, false, false));
        modes.add(mode(6, R.string.hengyu_mode_ripple, false, false));
        view.showBrightModes(modes);
    }

    /**
     * Each call makes a new bean and reads its name through the context, so the names follow the
     * current locale.
     */
    private BrightModeBean mode(int index, int nameId, boolean onlyColor, boolean single) {
        BrightModeBean bean = new BrightModeBean();
        bean.setModeIndex(index);
        bean.setMode(context.getString(nameId));
        bean.setOnlyColor(onlyColor);
        bean.setSingle(single);
        return bean;
    }
}
