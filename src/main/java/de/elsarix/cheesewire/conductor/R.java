package de.elsarix.cheesewire.conductor;

public final class R {
    private R() { }
}
