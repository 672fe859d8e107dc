/*
 * Stand-in for EasyImage / easyphotopicker (not served by any registry): the callbacks with an
 * empty error and cancel handler, for callers that override only what they need.
 */
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
