/*
 * Holds the display settings that every channel shares, as plain fields with no checks. Each
 * subclass decides device support in isAvailableForDevice.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;

/**
 * A login or invite channel. Title, description, image and order come from the server's
 * configuration of the provider.
 */
public abstract class Plugin {
    /**
     * Starts as an empty string, so getTitle returns non-null until setTitle is called;
     * setTitle(null) can still make it null.
     */
    private String title = "";
    private String description;
    private boolean enabled;
    private String imageUrl;
    /**
     * Stays 0 until setDisplayOrder is called.
     */
    private int displayOrder;

    public abstract boolean isAvailableForDevice(Context context);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
