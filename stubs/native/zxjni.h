/* Shared helpers of the native replacements in stubs/native (libZiCacheX, libKcdbX, libFenbeLiaX):
 * Java text <-> bytes, byte buffers, time. Each library compiles its own static copy. */
#ifndef ZXJNI_H
#define ZXJNI_H

#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* ECode values handed back as negative results. */
#define ZX_C_SUCCESS 0
#define ZX_C_FAIL 1
#define ZX_INVALID_PARAM 4
#define ZX_INVALID_DATA 5
#define ZX_INVALID_OPERATION 6
#define ZX_NOT_EXIST 9
#define ZX_UNSUPPORTED 12
#define ZX_EXPIRED 13
#define ZX_TIMEOUT 14
#define ZX_UNREADABLE 20
#define ZX_UNWRITABLE 21
#define ZX_NOT_OPENED 28
#define ZX_INVALID_HDR 29

/* Seconds of the precise clock: time() reads the coarse one, which can still show the last second
 * a few ms into the next, so an item could outlive its expiry as Java's clock counts it. */
static inline int64_t zx_now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec;
}

static inline void zx_throw(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, msg);
}

/* Growable byte buffer. */
typedef struct { unsigned char *p; size_t n, cap; } zbuf;

static inline int zb_reserve(zbuf *b, size_t need) {
    if (b->cap >= need) return 1;
    size_t c = b->cap ? b->cap : 16;
    while (c < need) c *= 2;
    unsigned char *q = realloc(b->p, c);
    if (!q) return 0;
    b->p = q; b->cap = c;
    return 1;
}
static inline int zb_put(zbuf *b, const void *d, size_t n) {
    if (!zb_reserve(b, b->n + n + 1)) return 0;
    if (n) memcpy(b->p + b->n, d, n);
    b->n += n;
    return 1;
}
static inline int zb_byte(zbuf *b, unsigned char c) { return zb_put(b, &c, 1); }
static inline void zb_set(zbuf *b, const void *d, size_t n) { b->n = 0; zb_put(b, d, n); }
static inline void zb_free(zbuf *b) { free(b->p); b->p = NULL; b->n = b->cap = 0; }

/* UTF-16 units -> UTF-8 bytes (standard UTF-8, surrogate pairs joined). */
static inline void zx_utf16_to_utf8(zbuf *o, const jchar *s, jsize n) {
    for (jsize i = 0; i < n; i++) {
        uint32_t c = s[i];
        if (c >= 0xD800 && c < 0xDC00 && i + 1 < n && s[i + 1] >= 0xDC00 && s[i + 1] < 0xE000) {
            c = 0x10000 + ((c - 0xD800) << 10) + (s[i + 1] - 0xDC00);
            i++;
        }
        unsigned char u[4];
        int k;
        if (c < 0x80) { u[0] = (unsigned char)c; k = 1; }
        else if (c < 0x800) { u[0] = 0xC0 | (c >> 6); u[1] = 0x80 | (c & 0x3F); k = 2; }
        else if (c < 0x10000) { u[0] = 0xE0 | (c >> 12); u[1] = 0x80 | ((c >> 6) & 0x3F); u[2] = 0x80 | (c & 0x3F); k = 3; }
        else { u[0] = 0xF0 | (c >> 18); u[1] = 0x80 | ((c >> 12) & 0x3F); u[2] = 0x80 | ((c >> 6) & 0x3F); u[3] = 0x80 | (c & 0x3F); k = 4; }
        zb_put(o, u, k);
    }
}

/* UTF-8 -> UTF-16. Returns the unit count, or -1 when the bytes are not valid UTF-8 (out may be
 * NULL to only check). *maxc gets the highest code point seen. */
static inline jsize zx_utf8_to_utf16(const unsigned char *s, size_t n, jchar *out, uint32_t *maxc) {
    jsize k = 0;
    uint32_t mx = 0;
    for (size_t i = 0; i < n;) {
        uint32_t c = s[i];
        int len = c < 0x80 ? 1 : (c & 0xE0) == 0xC0 ? 2 : (c & 0xF0) == 0xE0 ? 3 : (c & 0xF8) == 0xF0 ? 4 : 0;
        if (!len || i + len > n) return -1;
        if (len > 1) {
            c &= (0xFF >> (len + 1));
            for (int j = 1; j < len; j++) {
                if ((s[i + j] & 0xC0) != 0x80) return -1;
                c = (c << 6) | (s[i + j] & 0x3F);
            }
            if ((len == 2 && c < 0x80) || (len == 3 && c < 0x800) || (len == 4 && (c < 0x10000 || c > 0x10FFFF)) ||
                (c >= 0xD800 && c < 0xE000)) return -1;
        }
        if (c > mx) mx = c;
        if (c >= 0x10000) {
            if (out) { out[k] = (jchar)(0xD800 + ((c - 0x10000) >> 10)); out[k + 1] = (jchar)(0xDC00 + ((c - 0x10000) & 0x3FF)); }
            k += 2;
        } else {
            if (out) out[k] = (jchar)c;
            k++;
        }
        i += len;
    }
    if (maxc) *maxc = mx;
    return k;
}

/* Java String -> UTF-8 bytes in o. Returns 0 for a null string. */
static inline int zx_jstr_utf8(JNIEnv *env, jstring s, zbuf *o) {
    o->n = 0;
    if (!s) return 0;
    jsize n = (*env)->GetStringLength(env, s);
    const jchar *c = (*env)->GetStringChars(env, s, NULL);
    if (!c) return 0;
    zx_utf16_to_utf8(o, c, n);
    zb_reserve(o, o->n + 1);
    o->p[o->n] = 0;
    (*env)->ReleaseStringChars(env, s, c);
    return 1;
}

/* UTF-8 bytes -> Java String; bytes that are not valid UTF-8 are read as ISO-8859-1. */
static inline jstring zx_utf8_jstr(JNIEnv *env, const unsigned char *s, size_t n) {
    jsize k = zx_utf8_to_utf16(s, n, NULL, NULL);
    jchar *u = malloc(sizeof(jchar) * (n + 1));
    if (!u) return NULL;
    if (k >= 0) zx_utf8_to_utf16(s, n, u, NULL);
    else for (k = 0; (size_t)k < n; k++) u[k] = s[k];
    jstring r = (*env)->NewString(env, u, k);
    free(u);
    return r;
}

/* Copies [off, off+len) of a byte[] (len -1 = to the end) into o. Returns 0 on bad bounds. */
static inline int zx_jbytes(JNIEnv *env, jbyteArray a, jint off, jint len, zbuf *o) {
    o->n = 0;
    if (!a) return 0;
    jsize al = (*env)->GetArrayLength(env, a);
    if (len < 0) len = al - off;
    if (off < 0 || len < 0 || off + len > al) return 0;
    if (!zb_reserve(o, (size_t)len + 1)) return 0;
    (*env)->GetByteArrayRegion(env, a, off, len, (jbyte *)o->p);
    o->n = (size_t)len;
    return 1;
}

static inline jbyteArray zx_new_bytes(JNIEnv *env, const void *d, size_t n) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize)n);
    if (a && n) (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)d);
    return a;
}

#endif
