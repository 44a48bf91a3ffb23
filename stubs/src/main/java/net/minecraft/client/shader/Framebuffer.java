// Stand-in of Minecraft 1.12.2's Framebuffer: nothing is drawn into it.
package net.minecraft.client.shader;

public class Framebuffer {}
