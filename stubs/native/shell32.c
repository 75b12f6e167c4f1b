/* Stand-in for the Windows shell32 library (host, not available): the one call the program makes
 * through JNA to set its application id. Built with gcc -shared -fPIC -o libshell32.so shell32.c.
 * JNA's WString arrives as wchar_t (4 bytes on Linux). */
#include <wchar.h>

long SetCurrentProcessExplicitAppUserModelID(const wchar_t *id)
{
    /* 0 (success) for a non-empty id, non-zero otherwise. */
    return (id != 0 && id[0] != L'\0') ? 0L : 1L;
}
