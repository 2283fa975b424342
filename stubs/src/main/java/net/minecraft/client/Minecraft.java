// Stand-in for Minecraft's Minecraft (the client).
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    /**
     * Built at class load with no game setup, unlike the real client.
     */
    private static final Minecraft instance = new Minecraft();
    public LocalPlayer f_91074_;
    public GameRenderer f_91063_ = new GameRenderer();

    public static Minecraft m_91087_() { return instance; }
}
