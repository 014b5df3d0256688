// Stand-in for ItemsAdder's PlayerCustomHUDWrapper: one HUD of a player. A HUD exists when an item
// pack declares it under huds; its state (visible, font images, float value) lives in the holder.
package dev.lone.itemsadder.api.FontImages;

import java.util.ArrayList;
import java.util.List;

public class PlayerCustomHUDWrapper {

    public static final class State {
        public final List<FontImageWrapper> fontImages = new ArrayList<>();
        public boolean visible;
        float floatValue;
    }

    private final String namespacedID;
    private final State state;

    public PlayerCustomHUDWrapper(PlayerHUDsHolderWrapper holder, String namespacedID) {
        this.namespacedID = namespacedID;
        this.state = holder.huds.computeIfAbsent(namespacedID, id -> new State());
    }

    public boolean exists() {
        return FontImageWrapper.declared("huds", namespacedID);
    }

    public void setVisible(boolean visible) {
        state.visible = visible;
    }

    public void addFontImage(FontImageWrapper image) {
        state.fontImages.add(image);
    }

    public void clearFontImagesAndRefresh() {
        // This stub only clears the images, while ItemsAdder's method also redraws the HUD.
        state.fontImages.clear();
    }

    public float getFloatValue() {
        return state.floatValue;
    }

    public void setFloatValue(float value) {
        state.floatValue = value;
    }
}
