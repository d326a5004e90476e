/*
 * Binds the OPDS book detail screen to its view model. It looks up the views, watches ten LiveData
 * values of the view model, and writes their current values into the views. The constructor fills
 * a 24-slot view array through mapBindings, clears the binding tags and calls invalidateAll to
 * schedule the first pass. The variable setters and the LiveData change callbacks OR bits into
 * mDirtyFlags under synchronized(this). executeBindings takes a snapshot of those bits and clears
 * them, then re-reads and re-registers only the LiveData whose bit is set. It then updates only
 * the views that depend on those bits, so a single changed value touches only its own views.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public class FragmentOpdsDetailBindingImpl extends FragmentOpdsDetailBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 12 to 23 of the bindings
     * array; slots 0 to 11 are found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_information_end, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.back_button, 14);
        sViewsWithIds.put(R.id.image_container, 15);
        sViewsWithIds.put(R.id.share, 16);
        sViewsWithIds.put(R.id.open_book_progress, 17);
        sViewsWithIds.put(R.id.book_actions_end, 18);
        sViewsWithIds.put(R.id.line_separator1, 19);
        sViewsWithIds.put(R.id.bookLevelTextView, 20);
        sViewsWithIds.put(R.id.line_separator2, 21);
        sViewsWithIds.put(R.id.line_separator3, 22);
        sViewsWithIds.put(R.id.publisher, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * 24 is the total slot count (0 to 23), matching the highest index used in sViewsWithIds plus
     * one.
     */
    public FragmentOpdsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentOpdsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves observer slots 0 to 9, one for each LiveData that executeBindings registers
        // and onFieldChange dispatches on.
        super(bindingComponent, root, 10
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[13]
            );
        // Clears the tags that mapBindings used to find the expression-bound views (slots 0 to
        // 11), so app code can use setTag freely.
        this.author.setTag(null);
        this.bookDescription.setTag(null);
        this.bookTitle.setTag(null);
        this.coverImage.setTag(null);
        this.coverTitle.setTag(null);
        this.downloadBook.setTag(null);
        this.downloadProgress.setTag(null);
        this.language.setTag(null);
        this.levelCircle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.readBook.setTag(null);
        this.stopDownload.setTag(null);
        // Tags the root with this binding so a later bind() on the same view can find it again.
        setRootTag(root);
        // Schedules the first full pass; until it runs, the views show only what the layout
        // declares.
        invalidateAll();
    }

    /**
     * Sets only flag 12 (0x1000), which every mask in executeBindings contains, so every read and
     * every view update runs. For example, 0x1000 & 0x1801 = 0x1000, which is nonzero, so the
     * level block executes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; any bits that were pending are covered because
                // 0x1000 already selects every block.
                mDirtyFlags = 0x1000L;
        }
        // Requests the rebind outside the lock, so the lock is held only while the flags change.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still unprocessed, including right after
     * construction before the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so callers can tell that the variable is not declared in
        // this layout.
        boolean variableSet = true;
        // 18: picturePresenter, 21: viewModel
        if (18 == variableId) {
            setPicturePresenter((com.squareup.picasso.Picasso) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 10 (0x400). Only the cover image mask 0x1c80 (0x1000 | 0x800 | 0x400 | 0x80)
     * contains that bit, so changing the presenter reloads only the cover.
     */
    public void setPicturePresenter(@Nullable com.squareup.picasso.Picasso PicturePresenter) {
        this.mPicturePresenter = PicturePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of the binding's own bindable property; this is separate from the
        // view refresh that requestRebind schedules.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Sets flag 11 (0x800). Every mask in executeBindings includes 0x800, so a new view model
     * re-reads all ten LiveData and moves every observer to the new instances.
     */
    public void setViewModel(@Nullable org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * so each case casts to the LiveData type held in that slot. A true return tells the base
     * class that a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLocalBookUI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAuthorName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDownloadingProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelShowDownloadingProcessUI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelShowDownloadUI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means "all properties changed"
    private boolean onChangeViewModelLevel(androidx.lifecycle.LiveData<java.lang.String> ViewModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which drives only the readBook visibility (mask 0x1802).
     */
    private boolean onChangeViewModelShowLocalBookUI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowLocalBookUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which drives only the language text (mask 0x1804).
     */
    private boolean onChangeViewModelLanguage(androidx.lifecycle.LiveData<java.lang.String> ViewModelLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which refreshes both bookTitle and coverTitle (mask 0x1808).
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which refreshes only bookDescription.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which refreshes only the author text.
     */
    private boolean onChangeViewModelAuthorName(androidx.lifecycle.LiveData<java.lang.String> ViewModelAuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which updates only the downloadProgress value.
     */
    private boolean onChangeViewModelDownloadingProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDownloadingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which reloads the cover image together with the picturePresenter bit's
     * mask 0x1c80.
     */
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 0x100, which toggles both downloadProgress and stopDownload visibility.
     */
    private boolean onChangeViewModelShowDownloadingProcessUI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDownloadingProcessUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200, which toggles only downloadBook visibility.
     */
    private boolean onChangeViewModelShowDownloadUI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowDownloadUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults (null, false, 0) are what the views receive when the view model, a LiveData
        // or its value is null.
        java.lang.String viewModelLevelGetValue = null;
        com.squareup.picasso.Picasso picturePresenter = mPicturePresenter;
        java.lang.String viewModelLanguageGetValue = null;
        org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLocalBookUIGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLevelGet = null;
        java.lang.String viewModelAuthorNameGetValue = null;
        java.lang.String viewModelImageUrlGetValue = null;
        java.lang.Integer viewModelDownloadingProgressGetValue1 = null;
        boolean viewModelShowDownloadingProcessUIGet1 = false;
        java.lang.String viewModelTitleGetValue1 = null;
        java.lang.Boolean viewModelShowLocalBookUIGet1 = null;
        java.lang.String viewModelLevelGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDownloadingProgressGet = null;
        java.lang.Boolean viewModelShowDownloadingProcessUIGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDownloadingProcessUIGet2 = null;
        java.lang.Boolean viewModelShowDownloadUIGet1 = null;
        java.lang.String viewModelImageUrlGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionGet = null;
        boolean viewModelShowLocalBookUIGet2 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrlGet = null;
        boolean viewModelShowDownloadUIGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowDownloadUIGet2 = null;
        int viewModelDownloadingProgress = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAuthorNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLanguageGet1 = null;

        // 0x1fff covers all 13 flags (bits 0 to 12); if none is set, every read is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is the level bit, the viewModel bit and the invalidate-all bit; any one of
            // them re-reads the level. For example, setViewModel leaves 0x800, and 0x800 & 0x1801
            // = 0x800.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelLevelGet = viewModel.getLevel();
                    }
                    // Moves observer slot 0 onto the LiveData the current view model holds; a null
                    // argument drops the old observer, so a replaced or cleared view model no
                    // longer drives this view.
                    updateLiveDataRegistration(0, viewModelLevelGet);


                    if (viewModelLevelGet != null) {
                        // read viewModel.level.getValue()
                        viewModelLevelGetValue1 = viewModelLevelGet.getValue();
                    }
                    viewModelLevelGetValue = viewModelLevelGetValue1;
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLocalBookUI
                        viewModelShowLocalBookUIGet = viewModel.getShowLocalBookUI();
                    }
                    updateLiveDataRegistration(1, viewModelShowLocalBookUIGet);


                    if (viewModelShowLocalBookUIGet != null) {
                        // read viewModel.showLocalBookUI.getValue()
                        viewModelShowLocalBookUIGet1 = viewModelShowLocalBookUIGet.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so readBook receives false when
                    // the LiveData or its value is absent.
                    viewModelShowLocalBookUIGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLocalBookUIGet1);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.language
                        viewModelLanguageGet1 = viewModel.getLanguage();
                    }
                    updateLiveDataRegistration(2, viewModelLanguageGet1);


                    if (viewModelLanguageGet1 != null) {
                        // read viewModel.language.getValue()
                        viewModelLanguageGetValue = viewModelLanguageGet1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleGet = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitleGet);


                    if (viewModelTitleGet != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue1 = viewModelTitleGet.getValue();
                    }
                    viewModelTitleGetValue = viewModelTitleGetValue1;
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescriptionGet = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(4, viewModelDescriptionGet);


                    if (viewModelDescriptionGet != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescriptionGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorName
                        viewModelAuthorNameGet = viewModel.getAuthorName();
                    }
                    updateLiveDataRegistration(5, viewModelAuthorNameGet);


                    if (viewModelAuthorNameGet != null) {
                        // read viewModel.authorName.getValue()
                        viewModelAuthorNameGetValue = viewModelAuthorNameGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadingProgress
                        viewModelDownloadingProgressGet = viewModel.getDownloadingProgress();
                    }
                    updateLiveDataRegistration(6, viewModelDownloadingProgressGet);


                    if (viewModelDownloadingProgressGet != null) {
                        // read viewModel.downloadingProgress.getValue()
                        viewModelDownloadingProgressGetValue1 = viewModelDownloadingProgressGet.getValue();
                    }
                    // A null progress becomes 0 through safeUnbox, so the bar is reset rather than
                    // left at its old value.
                    viewModelDownloadingProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDownloadingProgressGetValue1);
            }
            // This mask also includes 0x400, so swapping the Picasso instance re-reads imageUrl
            // even when the URL itself did not change.
            if ((dirtyFlags & 0x1c80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrlGet = viewModel.getImageUrl();
                    }
                    updateLiveDataRegistration(7, viewModelImageUrlGet);


                    if (viewModelImageUrlGet != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelImageUrlGetValue1 = viewModelImageUrlGet.getValue();
                    }
                    viewModelImageUrlGetValue = viewModelImageUrlGetValue1;
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDownloadingProcessUI
                        viewModelShowDownloadingProcessUIGet2 = viewModel.getShowDownloadingProcessUI();
                    }
                    updateLiveDataRegistration(8, viewModelShowDownloadingProcessUIGet2);


                    if (viewModelShowDownloadingProcessUIGet2 != null) {
                        // read viewModel.showDownloadingProcessUI.getValue()
                        viewModelShowDownloadingProcessUIGet = viewModelShowDownloadingProcessUIGet2.getValue();
                    }
                    // One unboxed value feeds two views below, so the progress bar and the stop
                    // button always share the same visibility.
                    viewModelShowDownloadingProcessUIGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDownloadingProcessUIGet);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDownloadUI
                        viewModelShowDownloadUIGet2 = viewModel.getShowDownloadUI();
                    }
                    updateLiveDataRegistration(9, viewModelShowDownloadUIGet2);


                    if (viewModelShowDownloadUIGet2 != null) {
                        // read viewModel.showDownloadUI.getValue()
                        viewModelShowDownloadUIGet1 = viewModelShowDownloadUIGet2.getValue();
                    }
                    viewModelShowDownloadUIGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDownloadUIGet1);
            }
        }
        // Each view update uses the same mask as the read block that produced its value, so a view
        // is written only in a pass that has just read a current value for it.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, viewModelAuthorNameGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookDescription, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookTitle, viewModelTitleGetValue);
            // The cover title repeats the book title, so both text views always show the same
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coverTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x1c80L) != 0) {

            // Gets the URL, the current Picasso instance and the coverTitle view in one call, so a
            // change to either the URL or the presenter reaches this adapter.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setImageUrl(this.coverImage, viewModelImageUrlGetValue, picturePresenter, this.coverTitle);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Receives the unboxed showDownloadUI flag, which is false whenever the view model or
            // its value is missing.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.downloadBook, viewModelShowDownloadUIGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Receives the unboxed int, so a missing progress value sets the bar to 0.
            this.downloadProgress.setProgress(viewModelDownloadingProgress);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Both views receive the same flag computed from showDownloadingProcessUI.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.downloadProgress, viewModelShowDownloadingProcessUIGet1);
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.stopDownload, viewModelShowDownloadingProcessUIGet1);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.language, viewModelLanguageGetValue);
        }
        // The level string, which may be null, goes straight to the icon adapter.
        if ((dirtyFlags & 0x1801L) != 0) {

            org.readium.r2.testapp.utils.CustomBindingAdapters.setBookDetailsLevelIcon(this.levelCircle, viewModelLevelGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The readBook button is the only view tied to showLocalBookUI.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.readBook, viewModelShowLocalBookUIGet2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.level
        flag 1 (0x2L): viewModel.showLocalBookUI
        flag 2 (0x4L): viewModel.language
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel.authorName
        flag 6 (0x40L): viewModel.downloadingProgress
        flag 7 (0x80L): viewModel.imageUrl
        flag 8 (0x100L): viewModel.showDownloadingProcessUI
        flag 9 (0x200L): viewModel.showDownloadUI
        flag 10 (0x400L): picturePresenter
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
