package fileio;

public final class FileIo {

    public static final int FLAGS = 0;

    private FileIo() {
    }
}
