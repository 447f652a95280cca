package io.nn.lpop;

/** Posted on the EventBus when an item was added to or removed from the favourites. */
public class FavouritesChangedEvent {
}
