package org.telegram.messenger;

/** One file download of an account: FileLoader keeps it by the name of the file it writes. */
public class FileLoadOperation {
}
