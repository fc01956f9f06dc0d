/* Replaces libFenbeLiaX, the native library behind com.quadeno.zing.jni.zcommonx.ZCommonXJNI and
 * com.quadeno.zing.jni.zcypher.ZCypherJNI (it cannot be had). Written from the Java proxies in
 * jni/zcommonx: string/integral/op-handle holders,
 * std::vector and std::map containers; hex, serialize, hash/hash64, compress (zxcomp.h), base32/58/64.
 * noise, zma, visitor, redeem and the keyspace id code are a plain keyed encoding of our own
 * (XOR with a key-seeded xorshift stream, then base64url/base32 text): encode then decode gives the
 * input back, zma adds a checksum and expiry. A holder keeps bytes; Java text goes in and out as UTF-8,
 * where a byte that is not part of valid UTF-8 reads as the lone char U+DC00+byte and writes back as
 * that byte, so text and binary results both survive a trip through a Java String. */
#include "zxcomp.h"
#include <stdio.h>
#include <ctype.h>

#define J(n) Java_com_quadeno_zing_jni_zcommonx_ZCommonXJNI_##n
#define FENBELIAX_VERSION "1.2.1.3"
#define H(x) ((zbuf *)(intptr_t)(x))
#define OUT_RANGE 8
#define NOT_MATCHED 31

/* ------------------------------------------------------------------ text mapping */
/* One UTF-8 sequence at p (n bytes left): its length, code point in *cp; 0 when not valid. */
static int utf8_one(const unsigned char *p, size_t n, uint32_t *cp) {
    uint32_t c = p[0];
    int len = c < 0x80 ? 1 : (c & 0xE0) == 0xC0 ? 2 : (c & 0xF0) == 0xE0 ? 3 : (c & 0xF8) == 0xF0 ? 4 : 0;
    if (!len || (size_t)len > n) return 0;
    if (len > 1) {
        c &= (0xFF >> (len + 1));
        for (int j = 1; j < len; j++) {
            if ((p[j] & 0xC0) != 0x80) return 0;
            c = (c << 6) | (p[j] & 0x3F);
        }
        if ((len == 2 && c < 0x80) || (len == 3 && c < 0x800) || (len == 4 && (c < 0x10000 || c > 0x10FFFF)) ||
            (c >= 0xD800 && c < 0xE000)) return 0;
    }
    *cp = c;
    return len;
}

static void txt_in(JNIEnv *env, jstring s, zbuf *o) {
    o->n = 0;
    if (!s) return;
    jsize n = (*env)->GetStringLength(env, s);
    const jchar *c = (*env)->GetStringChars(env, s, NULL);
    if (!c) return;
    for (jsize i = 0; i < n; i++) {
        if (c[i] >= 0xDC80 && c[i] <= 0xDCFF) zb_byte(o, (unsigned char)(c[i] - 0xDC00));
        else if (c[i] >= 0xD800 && c[i] < 0xDC00 && i + 1 < n && c[i + 1] >= 0xDC00 && c[i + 1] < 0xE000) { zx_utf16_to_utf8(o, c + i, 2); i++; }
        else zx_utf16_to_utf8(o, c + i, 1);
    }
    (*env)->ReleaseStringChars(env, s, c);
}

static jstring txt_out(JNIEnv *env, const unsigned char *p, size_t n) {
    jchar *u = malloc(sizeof(jchar) * (n + 1));
    if (!u) return NULL;
    jsize k = 0;
    for (size_t i = 0; i < n;) {
        uint32_t cp;
        int len = utf8_one(p + i, n - i, &cp);
        if (!len) { u[k++] = (jchar)(0xDC00 + p[i]); i++; continue; }
        if (cp >= 0x10000) { u[k++] = (jchar)(0xD800 + ((cp - 0x10000) >> 10)); u[k++] = (jchar)(0xDC00 + ((cp - 0x10000) & 0x3FF)); }
        else u[k++] = (jchar)cp;
        i += (size_t)len;
    }
    jstring r = (*env)->NewString(env, u, k);
    free(u);
    return r;
}

static void oob(JNIEnv *env, const char *m) { zx_throw(env, "java/lang/IndexOutOfBoundsException", m); }

/* ------------------------------------------------------------------ containers */
typedef struct { zbuf *a; size_t n, cap; } svec;  /* vector<string> and vector<StrHolder> */
typedef struct { jint *a; size_t n, cap; } ivec;
typedef struct { zbuf k, v; jint ik, iv; } ment;
typedef struct { ment *a; size_t n, cap; } smap;
#define SV(x) ((svec *)(intptr_t)(x))
#define IV(x) ((ivec *)(intptr_t)(x))
#define SM(x) ((smap *)(intptr_t)(x))

static void sv_reserve(svec *v, size_t n) {
    if (n <= v->cap) return;
    zbuf *a = realloc(v->a, n * sizeof(zbuf));
    if (!a) return;
    memset(a + v->cap, 0, (n - v->cap) * sizeof(zbuf));
    v->a = a;
    v->cap = n;
}
static zbuf *sv_push(svec *v) {
    if (v->n == v->cap) sv_reserve(v, v->cap ? v->cap * 2 : 8);
    zbuf *b = &v->a[v->n++];
    b->n = 0;
    return b;
}
static void sv_clear(svec *v) { v->n = 0; }
static void sv_free(svec *v) {
    for (size_t i = 0; i < v->cap; i++) zb_free(&v->a[i]);
    free(v->a);
    free(v);
}
static svec *sv_new(long n) {
    svec *v = calloc(1, sizeof *v);
    for (long i = 0; i < n; i++) sv_push(v);
    return v;
}

static void iv_reserve(ivec *v, size_t n) {
    if (n <= v->cap) return;
    jint *a = realloc(v->a, n * sizeof(jint));
    if (!a) return;
    v->a = a;
    v->cap = n;
}

/* Map lookup: int key (kind 0) or byte key. */
static ment *sm_find(smap *m, int kind, jint ik, const zbuf *k) {
    for (size_t i = 0; i < m->n; i++)
        if (kind == 0 ? m->a[i].ik == ik : (m->a[i].k.n == k->n && !memcmp(m->a[i].k.p, k->p, k->n))) return &m->a[i];
    return NULL;
}
static ment *sm_add(smap *m) {
    if (m->n == m->cap) {
        size_t c = m->cap ? m->cap * 2 : 8;
        ment *a = realloc(m->a, c * sizeof(ment));
        if (!a) return NULL;
        memset(a + m->cap, 0, (c - m->cap) * sizeof(ment));
        m->a = a;
        m->cap = c;
    }
    return &m->a[m->n++];
}
static void sm_del(smap *m, ment *e) {
    zb_free(&e->k);
    zb_free(&e->v);
    *e = m->a[--m->n];
    memset(&m->a[m->n], 0, sizeof(ment));
}
static void sm_clear(smap *m) { while (m->n) sm_del(m, &m->a[m->n - 1]); }
static void sm_free(smap *m) {
    sm_clear(m);
    free(m->a);
    free(m);
}
static smap *sm_copy(smap *src) {
    smap *m = calloc(1, sizeof *m);
    for (size_t i = 0; src && i < src->n; i++) {
        ment *e = sm_add(m);
        e->ik = src->a[i].ik;
        e->iv = src->a[i].iv;
        zb_set(&e->k, src->a[i].k.p, src->a[i].k.n);
        zb_set(&e->v, src->a[i].v.p, src->a[i].v.n);
    }
    return m;
}

/* ------------------------------------------------------------------ codecs */
static int hexing(zbuf *o, const zbuf *i, int rev) {
    static const char hx[] = "0123456789abcdef";
    o->n = 0;
    zb_reserve(o, i->n * 2 + 1);
    for (size_t k = 0; k < i->n; k++) {
        unsigned char c = i->p[rev ? i->n - 1 - k : k];
        o->p[o->n++] = hx[c >> 4];
        o->p[o->n++] = hx[c & 15];
    }
    return 0;
}
static int hexval(int c) {
    if (c >= '0' && c <= '9') return c - '0';
    c = tolower(c);
    return c >= 'a' && c <= 'f' ? c - 'a' + 10 : -1;
}
static int unhexing(zbuf *o, const zbuf *i, int rev) {
    o->n = 0;
    if (i->n % 2) return -ZX_INVALID_DATA;
    zb_reserve(o, i->n / 2 + 1);
    for (size_t k = 0; k < i->n; k += 2) {
        int a = hexval(i->p[k]), b = hexval(i->p[k + 1]);
        if (a < 0 || b < 0) return -ZX_INVALID_DATA;
        o->p[o->n++] = (unsigned char)(a << 4 | b);
    }
    if (rev)
        for (size_t k = 0; k < o->n / 2; k++) { unsigned char t = o->p[k]; o->p[k] = o->p[o->n - 1 - k]; o->p[o->n - 1 - k] = t; }
    return 0;
}

/* A list as text: "<length>:<bytes>" for each element. */
static int serialize(zbuf *o, const svec *v) {
    o->n = 0;
    for (size_t i = 0; i < v->n; i++) {
        char l[24];
        int k = snprintf(l, sizeof l, "%zu:", v->a[i].n);
        zb_put(o, l, (size_t)k);
        zb_put(o, v->a[i].p, v->a[i].n);
    }
    return 0;
}
static int deserialize(svec *v, const unsigned char *p, size_t n) {
    sv_clear(v);
    for (size_t i = 0; i < n;) {
        size_t l = 0, j = i;
        while (j < n && isdigit(p[j]) && j - i < 12) l = l * 10 + (p[j++] - '0');
        if (j == i || j >= n || p[j] != ':' || l > n - j - 1) return -ZX_INVALID_DATA;
        zb_set(sv_push(v), p + j + 1, l);
        i = j + 1 + l;
    }
    return 0;
}

static uint32_t murmur3(const unsigned char *p, size_t n, uint32_t h) {
    size_t i = 0;
    for (; i + 4 <= n; i += 4) {
        uint32_t k;
        memcpy(&k, p + i, 4);
        k *= 0xcc9e2d51; k = (k << 15) | (k >> 17); k *= 0x1b873593;
        h ^= k; h = (h << 13) | (h >> 19); h = h * 5 + 0xe6546b64;
    }
    uint32_t k = 0;
    switch (n & 3) {
    case 3: k ^= (uint32_t)p[i + 2] << 16; /* fall through */
    case 2: k ^= (uint32_t)p[i + 1] << 8; /* fall through */
    case 1: k ^= p[i]; k *= 0xcc9e2d51; k = (k << 15) | (k >> 17); k *= 0x1b873593; h ^= k;
    }
    h ^= (uint32_t)n; h ^= h >> 16; h *= 0x85ebca6b; h ^= h >> 13; h *= 0xc2b2ae35; h ^= h >> 16;
    return h;
}
static uint64_t fnv64(const unsigned char *p, size_t n) {
    uint64_t h = 1469598103934665603ULL;
    for (size_t i = 0; i < n; i++) { h ^= p[i]; h *= 1099511628211ULL; }
    return h;
}
static uint64_t mix64(uint64_t z) {
    z += 0x9E3779B97F4A7C15ULL;
    z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9ULL;
    z = (z ^ (z >> 27)) * 0x94D049BB133111EBULL;
    return z ^ (z >> 31);
}
/* Methods: 0 FNV-1a, 1 CRC32 (zlib), 2 DJB2, 3 SDBM, 4 MurmurHash3; others as 0. */
static uint32_t hash32(const zbuf *b, int m) {
    uint32_t h;
    switch (m) {
    case 1: return (uint32_t)crc32(0L, b->p, (uInt)b->n);
    case 2: h = 5381; for (size_t i = 0; i < b->n; i++) h = h * 33 + b->p[i]; return h;
    case 3: h = 0; for (size_t i = 0; i < b->n; i++) h = b->p[i] + (h << 6) + (h << 16) - h; return h;
    case 4: return murmur3(b->p, b->n, 0);
    }
    h = 2166136261u;
    for (size_t i = 0; i < b->n; i++) { h ^= b->p[i]; h *= 16777619u; }
    return h;
}
static uint64_t hash64(const zbuf *b, int m) {
    uint64_t h;
    switch (m) {
    case 1: return ((uint64_t)crc32(0L, b->p, (uInt)b->n) << 32) | adler32(1L, b->p, (uInt)b->n);
    case 2: h = 5381; for (size_t i = 0; i < b->n; i++) h = h * 33 + b->p[i]; return h;
    case 3: h = 0; for (size_t i = 0; i < b->n; i++) h = b->p[i] + (h << 6) + (h << 16) - h; return h;
    case 4: return ((uint64_t)murmur3(b->p, b->n, 0) << 32) | murmur3(b->p, b->n, 0x9747b28c);
    }
    return fnv64(b->p, b->n);
}

static const char B32[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
static int base32_enc(zbuf *o, const unsigned char *p, size_t n, int low, int pad) {
    o->n = 0;
    uint32_t acc = 0;
    int bits = 0;
    for (size_t i = 0; i < n; i++) {
        acc = (acc << 8) | p[i];
        bits += 8;
        while (bits >= 5) { char c = B32[(acc >> (bits - 5)) & 31]; zb_byte(o, low ? tolower(c) : c); bits -= 5; }
    }
    if (bits) { char c = B32[(acc << (5 - bits)) & 31]; zb_byte(o, low ? tolower(c) : c); }
    while (pad && o->n % 8) zb_byte(o, '=');
    return 0;
}
static int base32_dec(zbuf *o, const unsigned char *p, size_t n) {
    o->n = 0;
    uint32_t acc = 0;
    int bits = 0;
    for (size_t i = 0; i < n && p[i] != '='; i++) {
        const char *q = strchr(B32, toupper(p[i]));
        if (!q || !*q) return -ZX_INVALID_DATA;
        acc = (acc << 5) | (uint32_t)(q - B32);
        bits += 5;
        if (bits >= 8) { zb_byte(o, (unsigned char)(acc >> (bits - 8))); bits -= 8; }
    }
    return 0;
}

static const char B58[] = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
static int base58_enc(zbuf *o, const unsigned char *p, size_t n) {
    size_t z = 0;
    while (z < n && !p[z]) z++;
    size_t cap = (n - z) * 138 / 100 + 1, len = 0;
    unsigned char *d = calloc(cap + 1, 1);
    for (size_t i = z; i < n; i++) {
        int carry = p[i];
        size_t j = 0;
        for (; j < len || carry; j++) {
            carry += 256 * d[j];
            d[j] = (unsigned char)(carry % 58);
            carry /= 58;
        }
        len = j;
    }
    o->n = 0;
    for (size_t i = 0; i < z; i++) zb_byte(o, '1');
    for (size_t i = len; i > 0; i--) zb_byte(o, B58[d[i - 1]]);
    free(d);
    return 0;
}
static int base58_dec(zbuf *o, const unsigned char *p, size_t n) {
    size_t z = 0;
    while (z < n && p[z] == '1') z++;
    unsigned char *d = calloc(n + 1, 1);
    size_t len = 0;
    for (size_t i = z; i < n; i++) {
        const char *q = memchr(B58, p[i], 58);
        if (!q) { free(d); return -ZX_INVALID_DATA; }
        int carry = (int)(q - B58);
        size_t j = 0;
        for (; j < len || carry; j++) {
            carry += 58 * d[j];
            d[j] = (unsigned char)(carry & 0xFF);
            carry >>= 8;
        }
        len = j;
    }
    o->n = 0;
    for (size_t i = 0; i < z; i++) zb_byte(o, 0);
    for (size_t i = len; i > 0; i--) zb_byte(o, d[i - 1]);
    free(d);
    return 0;
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static const char B64U[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
/* url: the URL-safe alphabet without padding. */
static int base64_enc(zbuf *o, const unsigned char *p, size_t n, int url) {
    const char *a = url ? B64U : B64;
    o->n = 0;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)p[i] << 16 | (i + 1 < n ? (uint32_t)p[i + 1] << 8 : 0) | (i + 2 < n ? p[i + 2] : 0);
        zb_byte(o, a[v >> 18]);
        zb_byte(o, a[(v >> 12) & 63]);
        if (i + 1 < n) zb_byte(o, a[(v >> 6) & 63]); else if (!url) zb_byte(o, '=');
        if (i + 2 < n) zb_byte(o, a[v & 63]); else if (!url) zb_byte(o, '=');
    }
    return 0;
}
static int base64_dec(zbuf *o, const unsigned char *p, size_t n) {
    o->n = 0;
    uint32_t acc = 0;
    int bits = 0;
    for (size_t i = 0; i < n && p[i] != '='; i++) {
        int c = p[i], v;
        if (c == '-' || c == '+') v = 62;
        else if (c == '_' || c == '/') v = 63;
        else { const char *q = memchr(B64, c, 62); if (!q) return -ZX_INVALID_DATA; v = (int)(q - B64); }
        acc = (acc << 6) | (uint32_t)v;
        bits += 6;
        if (bits >= 8) { zb_byte(o, (unsigned char)(acc >> (bits - 8))); bits -= 8; }
    }
    return 0;
}

/* Keyed XOR stream (xorshift64*), seeded from the key bytes and a tweak. */
static void kx_xor(unsigned char *p, size_t n, uint64_t seed) {
    uint64_t s = mix64(seed) | 1;
    for (size_t i = 0; i < n; i++) {
        if (i % 8 == 0) { s ^= s >> 12; s ^= s << 25; s ^= s >> 27; }
        p[i] ^= (unsigned char)((s * 0x2545F4914F6CDD1DULL) >> (8 * (i % 8)));
    }
}
static const unsigned char NOISE_KEY[] = "stubs/native/fenbeliax";
static uint64_t keyseed(const zbuf *k) { return k ? fnv64(k->p, k->n) : fnv64(NOISE_KEY, sizeof NOISE_KEY - 1); }

static int noise(zbuf *io, const zbuf *key) {
    zbuf t = {0};
    zb_set(&t, io->p, io->n);
    kx_xor(t.p, t.n, keyseed(key));
    base64_enc(io, t.p, t.n, 1);
    zb_free(&t);
    return 0;
}
static int denoise(zbuf *io, const zbuf *key) {
    zbuf t = {0};
    int r = base64_dec(&t, io->p, io->n);
    if (!r) { kx_xor(t.p, t.n, keyseed(key)); zb_set(io, t.p, t.n); }
    zb_free(&t);
    return r;
}

/* zma: base64url of [1][created u32][expDays u16][checksum u32] + XOR(serialized list + padding
 * bytes), the stream seeded by key, method and created time; the checksum is over the list text. */
static int zma_encode(zbuf *o, const svec *v, const zbuf *key, int method, int expDays, int pnum) {
    zbuf s = {0}, b = {0};
    serialize(&s, v);
    uint32_t created = (uint32_t)zx_now(), ck = (uint32_t)fnv64(s.p, s.n);
    uint16_t ed = (uint16_t)(expDays > 0 ? expDays : 0);
    zb_byte(&b, 1);
    zb_put(&b, &created, 4);
    zb_put(&b, &ed, 2);
    zb_put(&b, &ck, 4);
    size_t hdr = b.n;
    zb_put(&b, s.p, s.n);
    uint64_t r = mix64(created ^ ck);
    for (int i = 0; i < pnum; i++) { r = mix64(r); zb_byte(&b, (unsigned char)('a' + r % 26)); }
    uint32_t plen = (uint32_t)s.n;
    zb_put(&b, &plen, 4);
    kx_xor(b.p + hdr, b.n - hdr, keyseed(key) ^ ((uint64_t)created << 20) ^ (uint64_t)method);
    base64_enc(o, b.p, b.n, 1);
    zb_free(&s);
    zb_free(&b);
    return 0;
}
static int zma_decode(svec *v, const zbuf *in, const zbuf *key, int method, int expSecs) {
    zbuf b = {0};
    sv_clear(v);
    int r = base64_dec(&b, in->p, in->n);
    if (!r && (b.n < 15 || b.p[0] != 1)) r = -ZX_INVALID_DATA;
    if (!r) {
        uint32_t created, ck, plen;
        uint16_t ed;
        memcpy(&created, b.p + 1, 4);
        memcpy(&ed, b.p + 5, 2);
        memcpy(&ck, b.p + 7, 4);
        kx_xor(b.p + 11, b.n - 11, keyseed(key) ^ ((uint64_t)created << 20) ^ (uint64_t)method);
        memcpy(&plen, b.p + b.n - 4, 4);
        if (plen > b.n - 15 || (uint32_t)fnv64(b.p + 11, plen) != ck) r = -ZX_INVALID_DATA;
        else r = deserialize(v, b.p + 11, plen);
        int64_t now = zx_now();
        if (!r && ((ed && now > (int64_t)created + ed * 86400LL) || (expSecs > 0 && now > (int64_t)created + expSecs)))
            r = -ZX_EXPIRED;
    }
    zb_free(&b);
    return r;
}

static const uint64_t VISITOR_TWEAK = 0x5649534954ULL, REDEEM_TWEAK = 0x52454445454DULL;

/* ------------------------------------------------------------------ JNI: functions */
#define A2 JNIEnv *env, jclass k, jlong o, jobject o_, jlong i, jobject i_
JNIEXPORT jstring JNICALL J(zcommon_1_1info)(JNIEnv *env, jclass k) {
    return (*env)->NewStringUTF(env, "FenbeLiaX " FENBELIAX_VERSION " (stubs/native replacement): holders, containers, hex, hash, SNAPPY/LZF/GZIP, base32/58/64, keyed codes");
}
JNIEXPORT jint JNICALL J(zcommon_1_1hexing)(A2, jint rev) { return hexing(H(o), H(i), rev); }
JNIEXPORT jint JNICALL J(zcommon_1_1unhexing)(A2, jint rev) { return unhexing(H(o), H(i), rev); }
JNIEXPORT jint JNICALL J(zcommon_1_1serialize)(A2, jint fmt) { return serialize(H(o), SV(i)); }
JNIEXPORT jint JNICALL J(zcommon_1_1deserialize)(A2) { return deserialize(SV(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1serialize2)(A2, jint fmt) { return serialize(H(o), SV(i)); }
JNIEXPORT jint JNICALL J(zcommon_1_1deserialize2)(A2) { return deserialize(SV(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1hash)(JNIEnv *env, jclass k, jlong i, jobject i_, jint m) { return (jint)hash32(H(i), m); }
JNIEXPORT jint JNICALL J(zcommon_1_1hash_1nbase)(JNIEnv *env, jclass k, jlong i, jobject i_, jint m, jint nb) {
    uint32_t h = hash32(H(i), m);
    return nb > 0 ? (jint)(h % (uint32_t)nb) : (jint)h;
}
JNIEXPORT jlong JNICALL J(zcommon_1_1hash64)(JNIEnv *env, jclass k, jlong i, jobject i_, jint m) { return (jlong)hash64(H(i), m); }
JNIEXPORT jlong JNICALL J(zcommon_1_1hash64_1nbase)(JNIEnv *env, jclass k, jlong i, jobject i_, jint m, jlong nb) {
    uint64_t h = hash64(H(i), m);
    return nb > 0 ? (jlong)(h % (uint64_t)nb) : (jlong)h;
}
JNIEXPORT jint JNICALL J(zcommon_1_1compress)(A2, jint m, jint bs) {
    if (m < 0 || m > 3) return -ZX_UNSUPPORTED;
    return zx_compress(m, H(i)->p, H(i)->n, H(o)) ? 0 : -ZX_C_FAIL;
}
JNIEXPORT jint JNICALL J(zcommon_1_1decompress)(A2, jint m, jint bs) {
    if (m < 0 || m > 3) return -ZX_UNSUPPORTED;
    return zx_decompress(m, H(i)->p, H(i)->n, H(o)) ? 0 : -ZX_INVALID_DATA;
}
JNIEXPORT jint JNICALL J(zcommon_1_1base32_1encode)(A2, jint low) { return base32_enc(H(o), H(i)->p, H(i)->n, low, 1); }
JNIEXPORT jint JNICALL J(zcommon_1_1base32_1decode)(A2, jint low) { return base32_dec(H(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1base58_1encode)(A2, jint z) { return base58_enc(H(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1base58_1decode)(A2, jint z) { return base58_dec(H(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1base64_1encode)(A2, jint var) { return base64_enc(H(o), H(i)->p, H(i)->n, var); }
JNIEXPORT jint JNICALL J(zcommon_1_1base64_1decode)(A2, jint var) { return base64_dec(H(o), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(zcommon_1_1noise)(JNIEnv *env, jclass k, jlong io, jobject io_) { return noise(H(io), NULL); }
JNIEXPORT jint JNICALL J(zcommon_1_1denoise)(JNIEnv *env, jclass k, jlong io, jobject io_) { return denoise(H(io), NULL); }
JNIEXPORT jint JNICALL J(zcommon_1_1noise_1withkey)(A2) { return noise(H(o), H(i)); }
JNIEXPORT jint JNICALL J(zcommon_1_1denoise_1withkey)(A2) { return denoise(H(o), H(i)); }

JNIEXPORT jint JNICALL J(zcommon_1_1noise64)(JNIEnv *env, jclass k, jlong o, jobject o_, jlong n, jlong key) {
    unsigned char b[8];
    uint64_t v = (uint64_t)n ^ mix64((uint64_t)key);
    memcpy(b, &v, 8);
    kx_xor(b, 8, (uint64_t)key);
    return base64_enc(H(o), b, 8, 1);
}
JNIEXPORT jint JNICALL J(zcommon_1_1denoise64)(JNIEnv *env, jclass k, jlong no, jobject no_, jlong i, jobject i_, jlong key) {
    zbuf b = {0};
    int r = base64_dec(&b, H(i)->p, H(i)->n);
    if (!r && b.n != 8) r = -ZX_INVALID_DATA;
    if (!r) {
        uint64_t v;
        kx_xor(b.p, 8, (uint64_t)key);
        memcpy(&v, b.p, 8);
        ((int64_t *)(intptr_t)no)[0] = (int64_t)(v ^ mix64((uint64_t)key));
    }
    zb_free(&b);
    return r;
}

#define ZMA_ARGS JNIEnv *env, jclass k, jlong o, jobject o_, jlong v, jobject v_, jlong key, jobject key_, jint m
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1encode_1withpadding)(ZMA_ARGS, jint pn) { return zma_encode(H(o), SV(v), H(key), m, 0, pn); }
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1encode)(ZMA_ARGS, jint days) { return zma_encode(H(o), SV(v), H(key), m, days, 0); }
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1encode_1withpadding2)(ZMA_ARGS, jint pn) { return zma_encode(H(o), SV(v), H(key), m, 0, pn); }
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1encode2)(ZMA_ARGS, jint days) { return zma_encode(H(o), SV(v), H(key), m, days, 0); }
/* Decode: o is the output list, v the input text. */
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1decode)(ZMA_ARGS, jint secs) { return zma_decode(SV(o), H(v), H(key), m, secs); }
JNIEXPORT jint JNICALL J(zcommon_1_1zma_1decode2)(ZMA_ARGS, jint secs) { return zma_decode(SV(o), H(v), H(key), m, secs); }

JNIEXPORT jint JNICALL J(zcommon_1_1visitor_1encode)(A2, jlong t) {
    zbuf b = {0};
    zb_put(&b, &t, 8);
    zb_put(&b, H(i)->p, H(i)->n);
    kx_xor(b.p, b.n, VISITOR_TWEAK);
    int r = base64_enc(H(o), b.p, b.n, 1);
    zb_free(&b);
    return r;
}
JNIEXPORT jint JNICALL J(zcommon_1_1visitor_1decode)(JNIEnv *env, jclass k, jlong o, jobject o_, jlong t, jobject t_, jlong i, jobject i_) {
    zbuf b = {0};
    int r = base64_dec(&b, H(i)->p, H(i)->n);
    if (!r && b.n < 8) r = -ZX_INVALID_DATA;
    if (!r) {
        kx_xor(b.p, b.n, VISITOR_TWEAK);
        memcpy((int64_t *)(intptr_t)t, b.p, 8);
        zb_set(H(o), b.p + 8, b.n - 8);
    }
    zb_free(&b);
    return r;
}

JNIEXPORT jint JNICALL J(zcommon_1_1redeem_1encode)(JNIEnv *env, jclass k, jlong o, jobject o_, jshort day, jshort sec, jint app, jint seq) {
    unsigned char b[14];
    memcpy(b, &day, 2);
    memcpy(b + 2, &sec, 2);
    memcpy(b + 4, &app, 4);
    memcpy(b + 8, &seq, 4);
    uint16_t ck = (uint16_t)fnv64(b, 12);
    memcpy(b + 12, &ck, 2);
    kx_xor(b, 14, REDEEM_TWEAK);
    return base32_enc(H(o), b, 14, 0, 0);
}
JNIEXPORT jint JNICALL J(zcommon_1_1redeem_1decode)(JNIEnv *env, jclass k, jlong day, jobject d_, jlong sec, jobject s_,
                                                    jlong app, jobject a_, jlong seq, jobject q_, jlong i, jobject i_) {
    zbuf b = {0};
    int r = base32_dec(&b, H(i)->p, H(i)->n);
    if (!r && b.n != 14) r = -ZX_INVALID_DATA;
    if (!r) {
        kx_xor(b.p, 14, REDEEM_TWEAK);
        uint16_t ck;
        memcpy(&ck, b.p + 12, 2);
        if (ck != (uint16_t)fnv64(b.p, 12)) r = -ZX_INVALID_DATA;
    }
    if (!r) {
        int16_t d, s;
        int32_t a, q;
        memcpy(&d, b.p, 2); memcpy(&s, b.p + 2, 2); memcpy(&a, b.p + 4, 4); memcpy(&q, b.p + 8, 4);
        ((int64_t *)(intptr_t)day)[0] = d;
        ((int64_t *)(intptr_t)sec)[0] = s;
        ((int64_t *)(intptr_t)app)[0] = a;
        ((int64_t *)(intptr_t)seq)[0] = q;
    }
    zb_free(&b);
    return r;
}

/* Keyspace ids: (keySpace << 32 | input) XOR a key mask, times an odd key multiplier mod 2^64. */
static uint64_t ks_mul(jlong key) { return mix64((uint64_t)key ^ 0x6B657973ULL) | 1; }
static uint64_t ks_inv(uint64_t c) {
    uint64_t x = c;
    for (int i = 0; i < 6; i++) x *= 2 - c * x;
    return x;
}
static uint64_t ks_dec(jlong in, jlong key) { return ((uint64_t)in * ks_inv(ks_mul(key))) ^ mix64((uint64_t)key); }
JNIEXPORT jlong JNICALL J(zcommon_1_1encode_1i32_1to_1i64_1by_1keyspace)(JNIEnv *env, jclass k, jint in, jint ks, jlong key) {
    uint64_t x = ((uint64_t)(uint32_t)ks << 32) | (uint32_t)in;
    return (jlong)((x ^ mix64((uint64_t)key)) * ks_mul(key));
}
JNIEXPORT jint JNICALL J(zcommon_1_1decode_1i64_1to_1i32_1by_1keyspace)(JNIEnv *env, jclass k, jlong in, jint ks, jlong key) {
    uint64_t x = ks_dec(in, key);
    return (int32_t)(x >> 32) == ks ? (jint)(uint32_t)x : -NOT_MATCHED;
}
JNIEXPORT jint JNICALL J(zcommon_1_1decode_1i64_1to_1i32_1by_1keyspace1)(JNIEnv *env, jclass k, jlong ks, jobject ks_, jlong in, jlong key) {
    uint64_t x = ks_dec(in, key);
    if (ks) ((int64_t *)(intptr_t)ks)[0] = (int32_t)(x >> 32);
    return (jint)(uint32_t)x;
}

JNIEXPORT void JNICALL J(list_1add_1strholder)(A2) { zb_set(sv_push(SV(o)), H(i)->p, H(i)->n); }
JNIEXPORT jint JNICALL J(list_1set_1strholder)(A2, jint x) {
    if (x < 0 || (size_t)x >= SV(o)->n) return -OUT_RANGE;
    zb_set(&SV(o)->a[x], H(i)->p, H(i)->n);
    return 0;
}
JNIEXPORT jint JNICALL J(list_1get_1strholder)(A2, jint x) {
    if (x < 0 || (size_t)x >= SV(i)->n) return -OUT_RANGE;
    zb_set(H(o), SV(i)->a[x].p, SV(i)->a[x].n);
    return 0;
}
static void sv_copy(svec *d, const svec *s) {
    sv_clear(d);
    for (size_t x = 0; x < s->n; x++) zb_set(sv_push(d), s->a[x].p, s->a[x].n);
}
JNIEXPORT void JNICALL J(zcommon_1_1conv_1list_1strholder)(A2) { sv_copy(SV(o), SV(i)); }
JNIEXPORT void JNICALL J(zcommon_1_1conv_1list_1str)(A2) { sv_copy(SV(o), SV(i)); }

/* ------------------------------------------------------------------ JNI: ZCypherJNI (012_zcypher) */
/* The same codecs in ZCypher's argument order. limit is the most input bytes a call takes (for a
 * list, the bytes of its strings); a longer input answers -OUT_RANGE and leaves the output as it was. */
#define Z(n) Java_com_quadeno_zing_jni_zcypher_ZCypherJNI_##n
#define IO JNIEnv *env, jclass k, jlong i, jobject i_, jlong o, jobject o_
#define LIMIT(n) if ((uint64_t)(n) > (uint64_t)limit) return -OUT_RANGE
static size_t sv_bytes(const svec *v) {
    size_t n = 0;
    for (size_t x = 0; x < v->n; x++) n += v->a[x].n;
    return n;
}
JNIEXPORT jstring JNICALL Z(zcypher_1info)(JNIEnv *env, jclass k) { return J(zcommon_1_1info)(env, k); }
JNIEXPORT jint JNICALL Z(zcypher_1hexing)(IO, jlong limit) { LIMIT(H(i)->n); return hexing(H(o), H(i), 0); }
JNIEXPORT jint JNICALL Z(zcypher_1unhexing)(IO, jlong limit) { LIMIT(H(i)->n); return unhexing(H(o), H(i), 0); }
JNIEXPORT jint JNICALL Z(zcypher_1serialize)(A2, jlong limit) { LIMIT(sv_bytes(SV(i))); return serialize(H(o), SV(i)); }
JNIEXPORT jint JNICALL Z(zcypher_1deserialize)(A2) { return deserialize(SV(o), H(i)->p, H(i)->n); }
JNIEXPORT jlong JNICALL Z(zcypher_1hash)(JNIEnv *env, jclass k, jlong i, jobject i_, jint seed) { return (jlong)murmur3(H(i)->p, H(i)->n, (uint32_t)seed); }
JNIEXPORT jint JNICALL Z(zcypher_1compress)(IO, jint m, jlong limit) { LIMIT(H(i)->n); return J(zcommon_1_1compress)(env, k, o, o_, i, i_, m, 0); }
JNIEXPORT jint JNICALL Z(zcypher_1decompress)(IO, jint m, jlong limit) { LIMIT(H(i)->n); return J(zcommon_1_1decompress)(env, k, o, o_, i, i_, m, 0); }
JNIEXPORT jint JNICALL Z(zcypher_1base64_1encode)(IO, jlong limit) { LIMIT(H(i)->n); return base64_enc(H(o), H(i)->p, H(i)->n, 0); }
JNIEXPORT jint JNICALL Z(zcypher_1base64_1decode)(IO, jlong limit) { LIMIT(H(i)->n); return base64_dec(H(o), H(i)->p, H(i)->n); }
/* zma_encode(key, list, cipher, method, limit); zma_decode(list, key, cipher, method, limit). */
JNIEXPORT jint JNICALL Z(zma_1encode)(JNIEnv *env, jclass k, jlong key, jobject key_, jlong v, jobject v_, jlong o, jobject o_, jint m, jlong limit) {
    LIMIT(sv_bytes(SV(v)));
    return zma_encode(H(o), SV(v), H(key), m, 0, 0);
}
JNIEXPORT jint JNICALL Z(zma_1decode)(JNIEnv *env, jclass k, jlong v, jobject v_, jlong key, jobject key_, jlong i, jobject i_, jint m, jlong limit) {
    LIMIT(H(i)->n);
    return zma_decode(SV(v), H(i), H(key), m, 0);
}

/* ------------------------------------------------------------------ JNI: holders */
#define SELF JNIEnv *env, jclass k, jlong p, jobject p_
#define STRHOLDER(P)                                                                                        \
    JNIEXPORT jlong JNICALL J(new_1##P)(JNIEnv * env, jclass k) { return (jlong)(intptr_t)calloc(1, sizeof(zbuf)); } \
    JNIEXPORT void JNICALL J(delete_1##P)(JNIEnv * env, jclass k, jlong p) {                              \
        if (p) { zb_free(H(p)); free(H(p)); }                                                              \
    }                                                                                                      \
    JNIEXPORT void JNICALL J(P##_1value_1set)(SELF, jstring s) { txt_in(env, s, H(p)); }                     \
    JNIEXPORT jstring JNICALL J(P##_1value_1get)(SELF) { return txt_out(env, H(p)->p, H(p)->n); }           \
    JNIEXPORT void JNICALL J(P##_1setBinVal)(SELF, jbyteArray a, jint off, jint len) {                     \
        if (!zx_jbytes(env, a, off, len, H(p))) H(p)->n = 0;                                               \
    }                                                                                                      \
    JNIEXPORT jint JNICALL J(P##_1getBinVal)(SELF, jbyteArray a, jint off) {                               \
        jsize al = a ? (*env)->GetArrayLength(env, a) : 0;                                                 \
        if (off < 0 || off > al) return -ZX_INVALID_PARAM;                                                 \
        jint n = (jint)H(p)->n < al - off ? (jint)H(p)->n : al - off;                                      \
        if (n > 0) (*env)->SetByteArrayRegion(env, a, off, n, (const jbyte *)H(p)->p);                     \
        return n;                                                                                          \
    }                                                                                                      \
    JNIEXPORT jint JNICALL J(P##_1getLength)(SELF) { return (jint)H(p)->n; }
STRHOLDER(zcommon_1StringHolder)
STRHOLDER(zcommon_1_1StrHolder)
JNIEXPORT void JNICALL J(zcommon_1_1StrHolder_1packI8)(SELF, jbyte b) { zb_byte(H(p), (unsigned char)b); }

typedef struct { int64_t value; jint error; } iholder;
#define IH ((iholder *)(intptr_t)p)
JNIEXPORT jlong JNICALL J(new_1zcommon_1_1IntegralHolder)(JNIEnv *env, jclass k) { return (jlong)(intptr_t)calloc(1, sizeof(iholder)); }
JNIEXPORT void JNICALL J(delete_1zcommon_1_1IntegralHolder)(JNIEnv *env, jclass k, jlong p) { free(IH); }
JNIEXPORT void JNICALL J(zcommon_1_1IntegralHolder_1value_1set)(SELF, jlong v) { IH->value = v; }
JNIEXPORT jlong JNICALL J(zcommon_1_1IntegralHolder_1value_1get)(SELF) { return IH->value; }
JNIEXPORT void JNICALL J(zcommon_1_1IntegralHolder_1error_1set)(SELF, jint v) { IH->error = v; }
JNIEXPORT jint JNICALL J(zcommon_1_1IntegralHolder_1error_1get)(SELF) { return IH->error; }

/* Op handle: null until ctor() or a setter; selfClone makes this holder the owner. */
typedef struct { zbuf auth, source; jint fwseq, reason; jlong seq, session; int live, owner; } ophold;
#define OH ((ophold *)(intptr_t)p)
static void oh_release(ophold *h) {
    zb_free(&h->auth);
    zb_free(&h->source);
    memset(h, 0, sizeof *h);
}
JNIEXPORT jlong JNICALL J(new_1zcommon_1_1OpHandleHolder)(JNIEnv *env, jclass k) { return (jlong)(intptr_t)calloc(1, sizeof(ophold)); }
JNIEXPORT void JNICALL J(delete_1zcommon_1_1OpHandleHolder)(JNIEnv *env, jclass k, jlong p) { if (p) { oh_release(OH); free(OH); } }
JNIEXPORT void JNICALL J(zcommon_1_1OpHandleHolder_1ctor)(SELF) { oh_release(OH); OH->live = OH->owner = 1; }
JNIEXPORT void JNICALL J(zcommon_1_1OpHandleHolder_1selfClone)(SELF) { if (OH->live) OH->owner = 1; }
JNIEXPORT jboolean JNICALL J(zcommon_1_1OpHandleHolder_1isNull)(SELF) { return (jboolean)!OH->live; }
JNIEXPORT jboolean JNICALL J(zcommon_1_1OpHandleHolder_1releaseIfNotOwner)(SELF) {
    if (!OH->live || OH->owner) return JNI_FALSE;
    oh_release(OH);
    return JNI_TRUE;
}
JNIEXPORT void JNICALL J(zcommon_1_1OpHandleHolder_1release)(SELF) { oh_release(OH); }
#define OH_STR(N, f)                                                                                  \
    JNIEXPORT jstring JNICALL J(zcommon_1_1OpHandleHolder_1get##N)(SELF) { return txt_out(env, OH->f.p, OH->f.n); } \
    JNIEXPORT void JNICALL J(zcommon_1_1OpHandleHolder_1set##N)(SELF, jstring s) { OH->live = 1; txt_in(env, s, &OH->f); }
#define OH_NUM(N, T, f)                                                                               \
    JNIEXPORT T JNICALL J(zcommon_1_1OpHandleHolder_1get##N)(SELF) { return OH->f; }                  \
    JNIEXPORT void JNICALL J(zcommon_1_1OpHandleHolder_1set##N)(SELF, T v) { OH->live = 1; OH->f = v; }
OH_STR(Auth, auth)
OH_STR(Source, source)
OH_NUM(Fwseq, jint, fwseq)
OH_NUM(Reason, jint, reason)
OH_NUM(Seq, jlong, seq)
OH_NUM(Session, jlong, session)

/* ------------------------------------------------------------------ JNI: vectors */
#define VEC_COMMON(P, V, NEW, FREE, RES)                                                               \
    JNIEXPORT jlong JNICALL J(new_1##P##_1_1SWIG_10)(JNIEnv * env, jclass k) { return (jlong)(intptr_t)NEW(0); } \
    JNIEXPORT jlong JNICALL J(new_1##P##_1_1SWIG_11)(JNIEnv * env, jclass k, jlong n) { return (jlong)(intptr_t)NEW(n); } \
    JNIEXPORT void JNICALL J(delete_1##P)(JNIEnv * env, jclass k, jlong p) { if (p) FREE(V(p)); }        \
    JNIEXPORT jlong JNICALL J(P##_1size)(SELF) { return (jlong)V(p)->n; }                                \
    JNIEXPORT jlong JNICALL J(P##_1capacity)(SELF) { return (jlong)V(p)->cap; }                          \
    JNIEXPORT void JNICALL J(P##_1reserve)(SELF, jlong n) { if (n > 0) RES(V(p), (size_t)n); }          \
    JNIEXPORT jboolean JNICALL J(P##_1is_1empty)(SELF) { return (jboolean)(V(p)->n == 0); }              \
    JNIEXPORT void JNICALL J(P##_1clear)(SELF) { V(p)->n = 0; }
#define IN_RANGE(v, i, ret) if (i < 0 || (size_t)i >= (v)->n) { oob(env, "vector index out of range"); return ret; }

static ivec *iv_new(long n) {
    ivec *v = calloc(1, sizeof *v);
    if (n > 0) { iv_reserve(v, (size_t)n); memset(v->a, 0, (size_t)n * sizeof(jint)); v->n = (size_t)n; }
    return v;
}
static void iv_free(ivec *v) { free(v->a); free(v); }
VEC_COMMON(std_1_1vectorT_1int_1t, IV, iv_new, iv_free, iv_reserve)
JNIEXPORT void JNICALL J(std_1_1vectorT_1int_1t_1add)(SELF, jint x) {
    ivec *v = IV(p);
    if (v->n == v->cap) iv_reserve(v, v->cap ? v->cap * 2 : 8);
    v->a[v->n++] = x;
}
JNIEXPORT jint JNICALL J(std_1_1vectorT_1int_1t_1get)(SELF, jint i) { IN_RANGE(IV(p), i, 0); return IV(p)->a[i]; }
JNIEXPORT void JNICALL J(std_1_1vectorT_1int_1t_1set)(SELF, jint i, jint x) { IN_RANGE(IV(p), i, ); IV(p)->a[i] = x; }

VEC_COMMON(std_1_1vectorT_1std_1_1string_1t, SV, sv_new, sv_free, sv_reserve)
JNIEXPORT void JNICALL J(std_1_1vectorT_1std_1_1string_1t_1add)(SELF, jstring x) { txt_in(env, x, sv_push(SV(p))); }
JNIEXPORT jstring JNICALL J(std_1_1vectorT_1std_1_1string_1t_1get)(SELF, jint i) {
    IN_RANGE(SV(p), i, NULL);
    return txt_out(env, SV(p)->a[i].p, SV(p)->a[i].n);
}
JNIEXPORT void JNICALL J(std_1_1vectorT_1std_1_1string_1t_1set)(SELF, jint i, jstring x) { IN_RANGE(SV(p), i, ); txt_in(env, x, &SV(p)->a[i]); }

/* Elements are holders in place: get hands out the element's own address (not owned by Java);
 * as with std::vector, a later add may move the elements. */
VEC_COMMON(std_1_1vectorT_1zcommon_1_1StrHolder_1t, SV, sv_new, sv_free, sv_reserve)
JNIEXPORT void JNICALL J(std_1_1vectorT_1zcommon_1_1StrHolder_1t_1add)(SELF, jlong h, jobject h_) { zb_set(sv_push(SV(p)), H(h)->p, H(h)->n); }
JNIEXPORT jlong JNICALL J(std_1_1vectorT_1zcommon_1_1StrHolder_1t_1get)(SELF, jint i) { IN_RANGE(SV(p), i, 0); return (jlong)(intptr_t)&SV(p)->a[i]; }
JNIEXPORT void JNICALL J(std_1_1vectorT_1zcommon_1_1StrHolder_1t_1set)(SELF, jint i, jlong h, jobject h_) {
    IN_RANGE(SV(p), i, );
    zb_set(&SV(p)->a[i], H(h)->p, H(h)->n);
}

/* ------------------------------------------------------------------ JNI: maps */
#define MAP_COMMON(P)                                                                                  \
    JNIEXPORT jlong JNICALL J(new_1##P##_1_1SWIG_10)(JNIEnv * env, jclass k) { return (jlong)(intptr_t)sm_copy(NULL); } \
    JNIEXPORT jlong JNICALL J(new_1##P##_1_1SWIG_11)(JNIEnv * env, jclass k, jlong s, jobject s_) { return (jlong)(intptr_t)sm_copy(SM(s)); } \
    JNIEXPORT void JNICALL J(delete_1##P)(JNIEnv * env, jclass k, jlong p) { if (p) sm_free(SM(p)); }    \
    JNIEXPORT jlong JNICALL J(P##_1size)(SELF) { return (jlong)SM(p)->n; }                               \
    JNIEXPORT jboolean JNICALL J(P##_1is_1empty)(SELF) { return (jboolean)(SM(p)->n == 0); }             \
    JNIEXPORT void JNICALL J(P##_1clear)(SELF) { sm_clear(SM(p)); }

/* Finds the entry of a key (int or Java text); add makes it when missing. */
static ment *mkey(JNIEnv *env, smap *m, int kind, jint ik, jstring sk, int add) {
    zbuf kb = {0};
    if (kind) txt_in(env, sk, &kb);
    ment *e = sm_find(m, kind, ik, &kb);
    if (!e && add && (e = sm_add(m))) {
        e->ik = ik;
        zb_set(&e->k, kb.p, kb.n);
    }
    zb_free(&kb);
    return e;
}
#define MISSING(ret) if (!e) { oob(env, "key not found"); return ret; }

MAP_COMMON(std_1_1mapT_1int_1std_1_1string_1t)
JNIEXPORT jstring JNICALL J(std_1_1mapT_1int_1std_1_1string_1t_1get)(SELF, jint key) {
    ment *e = mkey(env, SM(p), 0, key, NULL, 0);
    MISSING(NULL);
    return txt_out(env, e->v.p, e->v.n);
}
JNIEXPORT void JNICALL J(std_1_1mapT_1int_1std_1_1string_1t_1set)(SELF, jint key, jstring x) {
    ment *e = mkey(env, SM(p), 0, key, NULL, 1);
    if (e) txt_in(env, x, &e->v);
}
JNIEXPORT void JNICALL J(std_1_1mapT_1int_1std_1_1string_1t_1del)(SELF, jint key) {
    ment *e = mkey(env, SM(p), 0, key, NULL, 0);
    MISSING();
    sm_del(SM(p), e);
}
JNIEXPORT jboolean JNICALL J(std_1_1mapT_1int_1std_1_1string_1t_1has_1key)(SELF, jint key) { return (jboolean)(mkey(env, SM(p), 0, key, NULL, 0) != NULL); }

MAP_COMMON(std_1_1mapT_1std_1_1string_1int_1t)
JNIEXPORT jint JNICALL J(std_1_1mapT_1std_1_1string_1int_1t_1get)(SELF, jstring key) {
    ment *e = mkey(env, SM(p), 1, 0, key, 0);
    MISSING(0);
    return e->iv;
}
JNIEXPORT void JNICALL J(std_1_1mapT_1std_1_1string_1int_1t_1set)(SELF, jstring key, jint x) {
    ment *e = mkey(env, SM(p), 1, 0, key, 1);
    if (e) e->iv = x;
}
JNIEXPORT void JNICALL J(std_1_1mapT_1std_1_1string_1int_1t_1del)(SELF, jstring key) {
    ment *e = mkey(env, SM(p), 1, 0, key, 0);
    MISSING();
    sm_del(SM(p), e);
}
JNIEXPORT jboolean JNICALL J(std_1_1mapT_1std_1_1string_1int_1t_1has_1key)(SELF, jstring key) { return (jboolean)(mkey(env, SM(p), 1, 0, key, 0) != NULL); }

MAP_COMMON(std_1_1mapT_1std_1_1string_1std_1_1string_1t)
JNIEXPORT jstring JNICALL J(std_1_1mapT_1std_1_1string_1std_1_1string_1t_1get)(SELF, jstring key) {
    ment *e = mkey(env, SM(p), 1, 0, key, 0);
    MISSING(NULL);
    return txt_out(env, e->v.p, e->v.n);
}
JNIEXPORT void JNICALL J(std_1_1mapT_1std_1_1string_1std_1_1string_1t_1set)(SELF, jstring key, jstring x) {
    ment *e = mkey(env, SM(p), 1, 0, key, 1);
    if (e) txt_in(env, x, &e->v);
}
JNIEXPORT void JNICALL J(std_1_1mapT_1std_1_1string_1std_1_1string_1t_1del)(SELF, jstring key) {
    ment *e = mkey(env, SM(p), 1, 0, key, 0);
    MISSING();
    sm_del(SM(p), e);
}
JNIEXPORT jboolean JNICALL J(std_1_1mapT_1std_1_1string_1std_1_1string_1t_1has_1key)(SELF, jstring key) { return (jboolean)(mkey(env, SM(p), 1, 0, key, 0) != NULL); }
