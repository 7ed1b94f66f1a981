package de.elsarix.cheesewire;

public final class R {
    private R() { }
}
