package data;

/** Something that supplies values to inject; bound under its own type by the injector. */
public interface Source {
}
