package androidx.databinding;

/**
 * The data-binding compiler generates this interface into the app; the app's layouts use no
 * custom binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
