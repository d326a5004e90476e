package androidx.databinding;

/**
 * The component that binding classes hand to their adapters. Every binding adapter of the app is
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
