package android.databinding;

/**
 * The component interface the data-binding compiler generates. The project declares no
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
