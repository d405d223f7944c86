package model;

/**
 * One tab page of the sticker panel, kept at the tab's position in StickerFragment.stickerItems.
 */
public class StickerPage {
}
