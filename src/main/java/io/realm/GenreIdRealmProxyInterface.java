/*
 * Accessors that every GenreId proxy implements to read and write genreId.
 */
package io.realm;

public abstract interface GenreIdRealmProxyInterface
{
  public abstract Integer realmGet$genreId();

  public abstract void realmSet$genreId(Integer paramInteger);
}
