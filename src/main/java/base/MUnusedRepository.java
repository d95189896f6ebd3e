package base;

import javax.inject.Inject;

/**
 * Holds nothing. Base activities and fragments inject it so that Dagger writes a members
 * injector even for a page that has no other injected field.
 */
public final class MUnusedRepository {

    @Inject
    public MUnusedRepository() {
    }
}
