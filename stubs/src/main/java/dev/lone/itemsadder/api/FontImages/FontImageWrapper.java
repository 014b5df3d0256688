// Stand-in for ItemsAdder's FontImageWrapper. A font image exists when an item pack declares it; its
// text form is readable, such as [betterhud:IV-10], with the colour after the offset when one is set.
package dev.lone.itemsadder.api.FontImages;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class FontImageWrapper {
    private final String namespacedID;
    private int offset;
    private ChatColor color;

    public FontImageWrapper(String namespacedID) {
        this.namespacedID = namespacedID;
    }

    public boolean exists() {
        // This stub reads the pack files on each call, while ItemsAdder answers from the font
        // images it has loaded.
        return declared("font_images", namespacedID);
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    /** The text form moved by the given pixels; the image itself is left as it is. */
    public String applyPixelsOffset(int pixels) {
        return text(pixels);
    }

    /** The offset that a HUD draws this image with. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return text(offset);
    }

    private String text(int pixels) {
        return "[" + namespacedID + (pixels == 0 ? "" : String.format("%+d", pixels))
                + (color == null ? "" : " " + color.name().toLowerCase(Locale.ROOT)) + "]";
    }

    /**
     * Whether a .yml file under plugins/ItemsAdder/data/items_packs declares the id: a key under the
     * section, in the namespace that the file's info.namespace gives. The packs are read at each call.
     */
    static boolean declared(String section, String namespacedID) {
        int colon = namespacedID.indexOf(':');
        if (colon < 0) {
            return false;
        }
        String namespace = namespacedID.substring(0, colon);
        String key = section + "." + namespacedID.substring(colon + 1);
        try (Stream<Path> files = Files.walk(Paths.get("plugins", "ItemsAdder", "data", "items_packs"))) {
            return files.filter(file -> file.toString().endsWith(".yml")).map(Path::toFile)
                    .map(YamlConfiguration::loadConfiguration)
                    .anyMatch(pack -> namespace.equals(pack.getString("info.namespace")) && pack.isSet(key));
        } catch (NoSuchFileException e) {
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
