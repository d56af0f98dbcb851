package sg.bigo.ads.core.player;

/** Stand-in: no player is here; it only keeps the player's scene. */
public final class PlayerConfig {

    /**
     * A single static value shared by every caller; the last setScene call wins.
     */
    private static int scene;

    public static void setScene(int scene) {
        PlayerConfig.scene = scene;
    }

}
