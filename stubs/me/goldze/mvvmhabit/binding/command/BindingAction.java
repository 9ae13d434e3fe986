// Stand-in for the MVVM framework library's binding action (not served by any registry).
package me.goldze.mvvmhabit.binding.command;

/** An action without arguments, run by a BindingCommand. */
public interface BindingAction {
    void call();
}
