package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {
    /**
     * The lists fill their screen, so their size does not change with their items.
     */
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }
}
