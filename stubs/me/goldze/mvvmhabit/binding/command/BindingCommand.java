// Stand-in for the MVVM framework library's binding command (not served by any registry).
package me.goldze.mvvmhabit.binding.command;

/** A command that a binding adapter runs on a view event (a click, a pull to refresh …). */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
