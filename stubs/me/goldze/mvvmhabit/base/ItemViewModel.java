// Stand-in for the MVVM framework library's item view model (not served by any registry).
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/** The view model of one list item; it keeps the view model of the list that holds it. */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
