// Stand-in for the xxmd utility library (io.github.xxmd): what a ComplexRecyclerView asks of its
// owner: set up the RecyclerView, load the data, show it.
package io.github.xxmd;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

public interface ComplexRecyclerViewListener<T> {
    void initRecyclerView(RecyclerView recyclerView);

    /** Hands the loaded data to consumer, on the main thread. */
    void loadDataAsync(Consumer<List<T>> consumer);

    void renderData(List<T> data);
}
