/*
 * Stand-in for the ffmpeg library's command handler: onStart() before the command runs, a(String)
 * for each line that ffmpeg prints, b(String) on success and c(String) on failure with the whole
 * output, and b() at the end.
 */
package c.f.a;

public interface c_2 {
    void onStart();

    void a(String line);

    void b(String output);

    void c(String output);

    void b();
}
