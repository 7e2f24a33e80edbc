package android.databinding;

/**
 * The app's binding component (the part the binding compiler would generate). The layouts use no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
