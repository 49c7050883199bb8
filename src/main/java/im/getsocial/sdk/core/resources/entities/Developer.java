package im.getsocial.sdk.core.resources.entities;

/**
 * The developer of a game.
 */
public class Developer extends CoreEntity {
}
