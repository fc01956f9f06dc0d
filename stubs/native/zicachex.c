/* Replaces libZiCacheX, the native library behind com.quadeno.zing.jni.zicache.ZiCacheJNI,
 * NumZiCacheJNI and com.quadeno.zing.jni.znfqueue.ZNfQueueJNI (it cannot be had). Written from the
 * Java callers, with jni/zicache/ExpTmSyncLruLinkedHashMap as the spec of the cache: a hash table
 * with an LRU cap (access order), per-item absolute expiry and int flags (UNREADY 1 and DELED 2 hide
 * an item), put policies ADD 1 / UPDATE 2 / ADD_OR_UDP 3, compression of values above the
 * threshold, dump to a file in a worker thread and restore. The queue is a bounded FIFO with
 * urgent (front) enqueue and a blocking waitDequeue. */
#include "zxcomp.h"
#include <pthread.h>
#include <stdio.h>
#include <unistd.h>
#include <errno.h>
#include <sys/time.h>

#define ZICACHEX_VERSION "1.2.0.8"

static volatile int g_logLevel = 0;
static volatile long g_items = 0, g_bytes = 0;

/* ------------------------------------------------------------------ cache engine */
typedef struct zitem {
    struct zitem *hnext, *prev, *next;
    uint64_t h;
    int64_t exp;
    int flag;
    uint32_t klen, vlen, rawlen;
    unsigned char comp, isnull;
    unsigned char *key, *val;
} zitem;

typedef struct zcache {
    pthread_mutex_t mu;
    zitem **tbl;
    size_t tblsize, lrusize, count;
    zitem *head, *tail;
    int expTime, compMed, threshold, copyOnGet;
    volatile int dumpSleep;
    pthread_t dthr;
    volatile int dumping, dumpDone, dumpResult;
    volatile long progress;
    char *dumpPath;
} zcache;

static uint64_t zc_hash(const unsigned char *k, size_t n) {
    uint64_t h = 1469598103934665603ULL;
    for (size_t i = 0; i < n; i++) { h ^= k[i]; h *= 1099511628211ULL; }
    return h;
}

static zcache *zc_new(long tbl, long lru) {
    zcache *c = calloc(1, sizeof *c);
    if (!c) return NULL;
    c->tblsize = tbl > 0 ? (size_t)tbl : 1;
    c->lrusize = lru >= 0 ? (size_t)lru : 0;
    c->tbl = calloc(c->tblsize, sizeof(zitem *));
    c->expTime = 3600;
    c->threshold = 256;
    pthread_mutex_init(&c->mu, NULL);
    return c;
}

static void zc_lru_unlink(zcache *c, zitem *it) {
    if (it->prev) it->prev->next = it->next; else c->head = it->next;
    if (it->next) it->next->prev = it->prev; else c->tail = it->prev;
    it->prev = it->next = NULL;
}

static void zc_lru_front(zcache *c, zitem *it) {
    it->next = c->head;
    it->prev = NULL;
    if (c->head) c->head->prev = it; else c->tail = it;
    c->head = it;
}

static zitem **zc_slot(zcache *c, const unsigned char *k, size_t n, uint64_t h) {
    zitem **pp = &c->tbl[h % c->tblsize];
    while (*pp && !((*pp)->h == h && (*pp)->klen == n && !memcmp((*pp)->key, k, n))) pp = &(*pp)->hnext;
    return pp;
}

static void zc_drop(zcache *c, zitem **pp) {
    zitem *it = *pp;
    *pp = it->hnext;
    zc_lru_unlink(c, it);
    c->count--;
    __sync_fetch_and_sub(&g_items, 1);
    __sync_fetch_and_sub(&g_bytes, (long)(it->klen + it->vlen));
    free(it);
}

static void zc_evict(zcache *c) {
    while (c->count > c->lrusize && c->tail) {
        zitem *t = c->tail;
        zc_drop(c, zc_slot(c, t->key, t->klen, t->h));
    }
}

/* Stores a value already in its stored form (comp says how). Caller holds the lock. */
static int zc_insert(zcache *c, const unsigned char *k, size_t kn, const unsigned char *v, size_t vn, size_t rawlen,
                     int comp, int isnull, int flag, int64_t exp, int policy) {
    uint64_t h = zc_hash(k, kn);
    zitem **pp = zc_slot(c, k, kn, h);
    if (policy == 1 && *pp) return 0;
    if (policy == 2 && !*pp) return 0;
    if (policy < 1 || policy > 3) return 0;
    zitem *it = malloc(sizeof *it + kn + vn + 1);
    if (!it) return 0;
    memset(it, 0, sizeof *it);
    it->key = (unsigned char *)(it + 1);
    it->val = it->key + kn;
    memcpy(it->key, k, kn);
    if (vn) memcpy(it->val, v, vn);
    it->h = h; it->klen = (uint32_t)kn; it->vlen = (uint32_t)vn; it->rawlen = (uint32_t)rawlen;
    it->comp = (unsigned char)comp; it->isnull = (unsigned char)isnull; it->flag = flag; it->exp = exp;
    if (*pp) zc_drop(c, pp);
    pp = &c->tbl[h % c->tblsize];
    it->hnext = *pp;
    *pp = it;
    zc_lru_front(c, it);
    c->count++;
    __sync_fetch_and_add(&g_items, 1);
    __sync_fetch_and_add(&g_bytes, (long)(kn + vn));
    zc_evict(c);
    return 1;
}

static int zc_put(zcache *c, const unsigned char *k, size_t kn, const unsigned char *v, size_t vn, int isnull,
                  int ready, int expSecs, int policy) {
    zbuf z = {0};
    int comp = 0;
    if (!isnull && c->compMed > 0 && vn > (size_t)c->threshold && zx_compress(c->compMed, v, vn, &z) && z.n < vn) {
        comp = c->compMed;
    }
    int64_t exp = expSecs != 0 ? zx_now() + expSecs : 0;
    pthread_mutex_lock(&c->mu);
    int r = comp ? zc_insert(c, k, kn, z.p, z.n, vn, comp, isnull, ready ? 0 : 1, exp, policy)
                 : zc_insert(c, k, kn, v, vn, vn, 0, isnull, ready ? 0 : 1, exp, policy);
    pthread_mutex_unlock(&c->mu);
    zb_free(&z);
    return r;
}

static int zc_expired(const zitem *it) { return it->exp > 0 && zx_now() >= it->exp; }

/* Can the item be handed out? An expired one is erased when pp is given. */
static int zc_can_extract(zcache *c, zitem **pp, zitem *it) {
    if (it->isnull) return 0;
    if (zc_expired(it)) {
        if (pp) zc_drop(c, pp);
        return 0;
    }
    return (it->flag & 3) == 0;
}

static int zc_value(const zitem *it, zbuf *out) {
    if (it->comp) return zx_decompress(it->comp, it->val, it->vlen, out);
    zb_set(out, it->val, it->vlen);
    return 1;
}

/* 1 and the value in out when found and extractable. */
static int zc_get(zcache *c, const unsigned char *k, size_t kn, zbuf *out) {
    int r = 0;
    pthread_mutex_lock(&c->mu);
    zitem **pp = zc_slot(c, k, kn, zc_hash(k, kn));
    if (*pp) {
        zitem *it = *pp;
        zc_lru_unlink(c, it);
        zc_lru_front(c, it);
        if (zc_can_extract(c, pp, it)) r = zc_value(it, out);
    }
    pthread_mutex_unlock(&c->mu);
    return r;
}

static int zc_pop(zcache *c, const unsigned char *k, size_t kn, zbuf *out) {
    int r = 0;
    pthread_mutex_lock(&c->mu);
    zitem **pp = zc_slot(c, k, kn, zc_hash(k, kn));
    if (*pp) {
        if (zc_can_extract(c, NULL, *pp)) r = zc_value(*pp, out);
        zc_drop(c, pp);
    }
    pthread_mutex_unlock(&c->mu);
    return r;
}

static int zc_exist(zcache *c, const unsigned char *k, size_t kn, int checkFlag) {
    int r = 0;
    pthread_mutex_lock(&c->mu);
    zitem **pp = zc_slot(c, k, kn, zc_hash(k, kn));
    if (*pp) {
        zc_lru_unlink(c, *pp);
        zc_lru_front(c, *pp);
        r = checkFlag ? zc_can_extract(c, pp, *pp) : 1;
    }
    pthread_mutex_unlock(&c->mu);
    return r;
}

static int zc_remove(zcache *c, const unsigned char *k, size_t kn) {
    pthread_mutex_lock(&c->mu);
    zitem **pp = zc_slot(c, k, kn, zc_hash(k, kn));
    int r = *pp != NULL;
    if (r) zc_drop(c, pp);
    pthread_mutex_unlock(&c->mu);
    return r;
}

/* what: 0 get flag, 1 set flag (cmd SET 1, AND 2, OR 3, XOR 4, NOT 5), 2 get seconds left,
 * 3 extend expiry. */
static int zc_meta(zcache *c, const unsigned char *k, size_t kn, int what, int a, int b) {
    int r = what == 0 || what == 2 ? -1 : 0;
    pthread_mutex_lock(&c->mu);
    zitem *it = *zc_slot(c, k, kn, zc_hash(k, kn));
    if (it) {
        switch (what) {
        case 0: r = it->flag; break;
        case 1:
            r = 1;
            if (b == 1) it->flag = a;
            else if (b == 2) it->flag &= a;
            else if (b == 3) it->flag |= a;
            else if (b == 4) it->flag ^= a;
            else if (b == 5) it->flag = ~it->flag;
            else r = 0;
            break;
        case 2: r = (int)(it->exp - zx_now()); break;
        case 3: it->exp += a; r = 1; break;
        }
    }
    pthread_mutex_unlock(&c->mu);
    return r;
}

static void zc_clear(zcache *c) {
    pthread_mutex_lock(&c->mu);
    for (size_t i = 0; i < c->tblsize; i++)
        while (c->tbl[i]) zc_drop(c, &c->tbl[i]);
    pthread_mutex_unlock(&c->mu);
}

static long zc_size(zcache *c) {
    pthread_mutex_lock(&c->mu);
    long n = (long)c->count;
    pthread_mutex_unlock(&c->mu);
    return n;
}

/* Dump file: "ZICDUMP1", then per item: klen u32, key, flag i32, exp i64, isnull u8, comp u8,
 * rawlen u32, vlen u32, value. */
static const char DUMP_MAGIC[8] = {'Z', 'I', 'C', 'D', 'U', 'M', 'P', '1'};

static void *zc_dump_worker(void *arg) {
    zcache *c = arg;
    FILE *f = fopen(c->dumpPath, "wb");
    int res = f ? 0 : -ZX_UNWRITABLE;
    if (f && fwrite(DUMP_MAGIC, 1, 8, f) != 8) res = -ZX_UNWRITABLE;
    zbuf b = {0};
    for (size_t i = 0; f && !res && i < c->tblsize; i++) {
        b.n = 0;
        int nrec = 0;
        pthread_mutex_lock(&c->mu);
        for (zitem *it = c->tbl[i]; it; it = it->hnext) {
            if (zc_expired(it)) continue;
            zb_put(&b, &it->klen, 4); zb_put(&b, it->key, it->klen);
            zb_put(&b, &it->flag, 4); zb_put(&b, &it->exp, 8);
            zb_byte(&b, it->isnull); zb_byte(&b, it->comp);
            zb_put(&b, &it->rawlen, 4); zb_put(&b, &it->vlen, 4); zb_put(&b, it->val, it->vlen);
            nrec++;
        }
        pthread_mutex_unlock(&c->mu);
        if (b.n && fwrite(b.p, 1, b.n, f) != b.n) res = -ZX_UNWRITABLE;
        c->progress = (long)(i + 1);
        int s = c->dumpSleep;
        if (nrec && s > 0) usleep((useconds_t)s * nrec);
    }
    zb_free(&b);
    if (f && fclose(f) != 0 && !res) res = -ZX_UNWRITABLE;
    c->dumpResult = res;
    __sync_synchronize();
    c->dumpDone = 1;
    return NULL;
}

static int zc_start_dump(zcache *c, const char *path) {
    if (c->dumping) return -ZX_INVALID_OPERATION;
    free(c->dumpPath);
    c->dumpPath = strdup(path);
    c->dumpDone = 0;
    c->progress = 0;
    c->dumpResult = 0;
    c->dumping = 1;
    if (pthread_create(&c->dthr, NULL, zc_dump_worker, c) != 0) {
        c->dumping = 0;
        return -ZX_C_FAIL;
    }
    return 0;
}

static int zc_end_dump(zcache *c, int timeoutMs) {
    if (!c->dumping) return -ZX_INVALID_OPERATION;
    for (long waited = 0; !c->dumpDone; waited++) {
        if (timeoutMs >= 0 && waited >= timeoutMs) return -ZX_TIMEOUT;
        usleep(1000);
    }
    pthread_join(c->dthr, NULL);
    c->dumping = 0;
    return c->dumpResult;
}

static int zc_restore(zcache *c, const char *path, int policy) {
    FILE *f = fopen(path, "rb");
    if (!f) return -ZX_NOT_EXIST;
    char mg[8];
    int res = 0;
    if (fread(mg, 1, 8, f) != 8 || memcmp(mg, DUMP_MAGIC, 8)) res = -ZX_INVALID_HDR;
    zbuf k = {0}, v = {0};
    while (!res) {
        uint32_t kl, rl, vl;
        int flag;
        int64_t exp;
        unsigned char nc[2];
        if (fread(&kl, 4, 1, f) != 1) break;
        if (!zb_reserve(&k, kl + 1) || fread(k.p, 1, kl, f) != kl || fread(&flag, 4, 1, f) != 1 ||
            fread(&exp, 8, 1, f) != 1 || fread(nc, 1, 2, f) != 2 || fread(&rl, 4, 1, f) != 1 ||
            fread(&vl, 4, 1, f) != 1 || !zb_reserve(&v, vl + 1) || fread(v.p, 1, vl, f) != vl) {
            res = -ZX_INVALID_DATA;
            break;
        }
        if (exp > 0 && zx_now() >= exp) continue;
        pthread_mutex_lock(&c->mu);
        zc_insert(c, k.p, kl, v.p, vl, rl, nc[1], nc[0], flag, exp, policy);
        pthread_mutex_unlock(&c->mu);
    }
    zb_free(&k);
    zb_free(&v);
    fclose(f);
    return res;
}

static void zc_free(zcache *c) {
    if (c->dumping) zc_end_dump(c, -1);
    zc_clear(c);
    free(c->tbl);
    free(c->dumpPath);
    pthread_mutex_destroy(&c->mu);
    free(c);
}

static jstring zx_memstat(JNIEnv *env, int digits) {
    char s[160];
    if (digits < 0 || digits > 9) digits = 2;
    snprintf(s, sizeof s, "items: %ld, memory: %.*f MB", g_items, digits, g_bytes / 1048576.0);
    return (*env)->NewStringUTF(env, s);
}

/* ------------------------------------------------------------------ ZiCacheJNI */
#define ZJ(n) Java_com_quadeno_zing_jni_zicache_ZiCacheJNI_##n
#define ZC ((zcache *)(intptr_t)p)

/* Key of a call: its UTF-8 bytes; fails on a null key. */
#define KEY_OR(ret) zbuf kb = {0}; if (!zx_jstr_utf8(env, key, &kb)) { zb_free(&kb); return ret; }

JNIEXPORT void JNICALL ZJ(zicachex_1_1setLogLevel)(JNIEnv *env, jclass k, jint l) { g_logLevel = l; }
JNIEXPORT jstring JNICALL ZJ(zicachex_1_1info)(JNIEnv *env, jclass k) {
    return (*env)->NewStringUTF(env, "ZiCacheX " ZICACHEX_VERSION " (stubs/native replacement): hash table + LRU, expiry, flags, SNAPPY/LZF, dump/restore");
}
JNIEXPORT jboolean JNICALL ZJ(zicachex_1_1initialize)(JNIEnv *env, jclass k, jint e) { return JNI_TRUE; }
JNIEXPORT void JNICALL ZJ(zicachex_1_1uninitialize)(JNIEnv *env, jclass k) {}
JNIEXPORT jstring JNICALL ZJ(zicachex_1_1memstat)(JNIEnv *env, jclass k, jint d) { return zx_memstat(env, d); }
JNIEXPORT void JNICALL ZJ(delete_1ZiCacheGeneric)(JNIEnv *env, jclass k, jlong p) { if (p) zc_free(ZC); }
JNIEXPORT jlong JNICALL ZJ(new_1ZiCacheGeneric)(JNIEnv *env, jclass k, jlong t, jlong l) { return (jlong)(intptr_t)zc_new(t, l); }
JNIEXPORT jlong JNICALL ZJ(ZiCacheGeneric_1getTblSize)(JNIEnv *env, jclass k, jlong p) { return (jlong)ZC->tblsize; }
JNIEXPORT jlong JNICALL ZJ(ZiCacheGeneric_1getLruSize)(JNIEnv *env, jclass k, jlong p) { return (jlong)ZC->lrusize; }
JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1setExpTime)(JNIEnv *env, jclass k, jlong p, jint v) { ZC->expTime = v; }
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getExpTime)(JNIEnv *env, jclass k, jlong p) { return ZC->expTime; }
JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1setCompressMed)(JNIEnv *env, jclass k, jlong p, jint v) { ZC->compMed = (v == 1 || v == 2) ? v : 0; }
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getCompressMed)(JNIEnv *env, jclass k, jlong p) { return ZC->compMed; }
JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1setThresholdComp)(JNIEnv *env, jclass k, jlong p, jint v) { ZC->threshold = v < 0 ? 0 : v; }
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getThresholdComp)(JNIEnv *env, jclass k, jlong p) { return ZC->threshold; }
JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1setCopyOnGet)(JNIEnv *env, jclass k, jlong p, jboolean v) { ZC->copyOnGet = v; }
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1getCopyOnGet)(JNIEnv *env, jclass k, jlong p) { return (jboolean)ZC->copyOnGet; }
JNIEXPORT jlong JNICALL ZJ(ZiCacheGeneric_1size)(JNIEnv *env, jclass k, jlong p) { return zc_size(ZC); }
JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1clear)(JNIEnv *env, jclass k, jlong p) { zc_clear(ZC); }

JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getItemFlag)(JNIEnv *env, jclass k, jlong p, jstring key) {
    KEY_OR(-1);
    int r = zc_meta(ZC, kb.p, kb.n, 0, 0, 0);
    zb_free(&kb);
    return r;
}
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1setItemFlag)(JNIEnv *env, jclass k, jlong p, jstring key, jint f, jint cmd) {
    KEY_OR(JNI_FALSE);
    int r = zc_meta(ZC, kb.p, kb.n, 1, f, cmd);
    zb_free(&kb);
    return (jboolean)r;
}
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getItemTimeExp)(JNIEnv *env, jclass k, jlong p, jstring key) {
    KEY_OR(-1);
    int r = zc_meta(ZC, kb.p, kb.n, 2, 0, 0);
    zb_free(&kb);
    return r;
}
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1extItemTimeExp)(JNIEnv *env, jclass k, jlong p, jstring key, jint s) {
    KEY_OR(JNI_FALSE);
    int r = zc_meta(ZC, kb.p, kb.n, 3, s, 0);
    zb_free(&kb);
    return (jboolean)r;
}

static jbyteArray zj_get(JNIEnv *env, jlong p, jstring key, int pop) {
    KEY_OR(NULL);
    zbuf v = {0};
    int r = pop ? zc_pop(ZC, kb.p, kb.n, &v) : zc_get(ZC, kb.p, kb.n, &v);
    jbyteArray a = r ? zx_new_bytes(env, v.p, v.n) : NULL;
    zb_free(&kb);
    zb_free(&v);
    return a;
}
JNIEXPORT jbyteArray JNICALL ZJ(ZiCacheGeneric_1get)(JNIEnv *env, jclass k, jlong p, jstring key) { return zj_get(env, p, key, 0); }
JNIEXPORT jbyteArray JNICALL ZJ(ZiCacheGeneric_1pop)(JNIEnv *env, jclass k, jlong p, jstring key) { return zj_get(env, p, key, 1); }

JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1exist)(JNIEnv *env, jclass k, jlong p, jstring key, jboolean chk) {
    KEY_OR(JNI_FALSE);
    int r = zc_exist(ZC, kb.p, kb.n, chk);
    zb_free(&kb);
    return (jboolean)r;
}

/* Callers pass (value, offset, length or -1 for the whole array, readyForGet, expSeconds, policy). */
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1put)(JNIEnv *env, jclass k, jlong p, jstring key, jbyteArray val,
                                                    jint off, jint len, jboolean ready, jint exp, jint policy) {
    KEY_OR(JNI_FALSE);
    zbuf v = {0};
    int r = 0;
    if (!val) r = zc_put(ZC, kb.p, kb.n, NULL, 0, 1, ready, exp, policy);
    else if (zx_jbytes(env, val, off, len, &v)) r = zc_put(ZC, kb.p, kb.n, v.p, v.n, 0, ready, exp, policy);
    zb_free(&kb);
    zb_free(&v);
    return (jboolean)r;
}
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1remove)(JNIEnv *env, jclass k, jlong p, jstring key) {
    KEY_OR(JNI_FALSE);
    int r = zc_remove(ZC, kb.p, kb.n);
    zb_free(&kb);
    return (jboolean)r;
}

static jstring zj_getstr(JNIEnv *env, jlong p, jstring key, int pop) {
    KEY_OR(NULL);
    zbuf v = {0};
    int r = pop ? zc_pop(ZC, kb.p, kb.n, &v) : zc_get(ZC, kb.p, kb.n, &v);
    jstring s = r ? zx_utf8_jstr(env, v.p, v.n) : NULL;
    zb_free(&kb);
    zb_free(&v);
    return s;
}
JNIEXPORT jstring JNICALL ZJ(ZiCacheGeneric_1getAsString)(JNIEnv *env, jclass k, jlong p, jstring key) { return zj_getstr(env, p, key, 0); }
JNIEXPORT jstring JNICALL ZJ(ZiCacheGeneric_1popAsString)(JNIEnv *env, jclass k, jlong p, jstring key) { return zj_getstr(env, p, key, 1); }

/* Callers pass (value, readyForGet, expSeconds, policy). */
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1putString)(JNIEnv *env, jclass k, jlong p, jstring key, jstring val,
                                                          jboolean ready, jint exp, jint policy) {
    KEY_OR(JNI_FALSE);
    zbuf v = {0};
    int isnull = !zx_jstr_utf8(env, val, &v);
    int r = zc_put(ZC, kb.p, kb.n, v.p, v.n, isnull, ready, exp, policy);
    zb_free(&kb);
    zb_free(&v);
    return (jboolean)r;
}

JNIEXPORT void JNICALL ZJ(ZiCacheGeneric_1setDumpSleepMicrosecs)(JNIEnv *env, jclass k, jlong p, jint v) { ZC->dumpSleep = v; }
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1getDumpSleepMicrosecs)(JNIEnv *env, jclass k, jlong p) { return ZC->dumpSleep; }

static jint zj_start_dump(JNIEnv *env, zcache *c, jstring file) {
    zbuf f = {0};
    if (!zx_jstr_utf8(env, file, &f)) return -ZX_INVALID_PARAM;
    int r = zc_start_dump(c, (const char *)f.p);
    zb_free(&f);
    return r;
}
static jint zj_restore(JNIEnv *env, zcache *c, jstring file, jint policy) {
    zbuf f = {0};
    if (!zx_jstr_utf8(env, file, &f)) return -ZX_INVALID_PARAM;
    int r = zc_restore(c, (const char *)f.p, policy);
    zb_free(&f);
    return r;
}
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1startDump)(JNIEnv *env, jclass k, jlong p, jstring file, jboolean t) { return zj_start_dump(env, ZC, file); }
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1endDump)(JNIEnv *env, jclass k, jlong p, jint ms) { return zc_end_dump(ZC, ms); }
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1canEndDump)(JNIEnv *env, jclass k, jlong p) { return (jboolean)(ZC->dumping && ZC->dumpDone); }
JNIEXPORT jboolean JNICALL ZJ(ZiCacheGeneric_1isDumping)(JNIEnv *env, jclass k, jlong p) { return (jboolean)ZC->dumping; }
JNIEXPORT jlong JNICALL ZJ(ZiCacheGeneric_1getDumpProgress)(JNIEnv *env, jclass k, jlong p) { return ZC->dumping ? ZC->progress : -1; }
/* Callers pass the put policy as the last argument. */
JNIEXPORT jint JNICALL ZJ(ZiCacheGeneric_1restore)(JNIEnv *env, jclass k, jlong p, jstring file, jboolean t, jint policy) { return zj_restore(env, ZC, file, policy); }

/* ------------------------------------------------------------------ NumZiCacheJNI */
#define NJ(n) Java_com_quadeno_zing_jni_zicache_NumZiCacheJNI_##n
/* Storage codes: BYTE 1, SHORT 2, INTEGER 3, LONG 4, STRING 5. */
static int64_t nz_trunc(int type, int64_t v) {
    switch (type) {
    case 1: return (int8_t)v;
    case 2: return (int16_t)v;
    case 3: return (int32_t)v;
    }
    return v;
}
/* Key bytes: the string's UTF-8 for STRING keys, else the 8 bytes of the truncated number. */
static int nz_key(JNIEnv *env, int kt, jlong lkey, jstring skey, zbuf *kb) {
    if (kt == 5) return zx_jstr_utf8(env, skey, kb);
    int64_t v = nz_trunc(kt, lkey);
    zb_set(kb, &v, 8);
    return 1;
}
#define NKEY_OR(ret) zbuf kb = {0}; if (!nz_key(env, kt, lkey, skey, &kb)) { zb_free(&kb); return ret; }
#define NARGS JNIEnv *env, jclass k, jlong p, jint kt, jint vt

JNIEXPORT void JNICALL NJ(numzicachex_1_1setLogLevel)(JNIEnv *env, jclass k, jint l) { g_logLevel = l; }
JNIEXPORT jstring JNICALL NJ(numzicachex_1_1info)(JNIEnv *env, jclass k) {
    return (*env)->NewStringUTF(env, "NumZiCacheX " ZICACHEX_VERSION " (stubs/native replacement)");
}
JNIEXPORT jboolean JNICALL NJ(numzicachex_1_1initialize)(JNIEnv *env, jclass k, jint a, jint b, jint c) { return JNI_TRUE; }
JNIEXPORT void JNICALL NJ(numzicachex_1_1uninitialize)(JNIEnv *env, jclass k) {}
JNIEXPORT jstring JNICALL NJ(numzicachex_1_1memstat)(JNIEnv *env, jclass k, jint kt) { return zx_memstat(env, 2); }
JNIEXPORT void JNICALL NJ(delete_1NumZiCacheGeneric)(NARGS) { if (p) zc_free(ZC); }
JNIEXPORT jlong JNICALL NJ(new_1NumZiCacheGeneric)(JNIEnv *env, jclass k, jint kt, jint vt, jlong t, jlong l) {
    zcache *c = zc_new(t, l);
    if (c) c->threshold = 1 << 30;
    return (jlong)(intptr_t)c;
}
JNIEXPORT jlong JNICALL NJ(NumZiCacheGeneric_1getTblSize)(NARGS) { return (jlong)ZC->tblsize; }
JNIEXPORT jlong JNICALL NJ(NumZiCacheGeneric_1getLruSize)(NARGS) { return (jlong)ZC->lrusize; }
JNIEXPORT void JNICALL NJ(NumZiCacheGeneric_1setExpTime)(NARGS, jint v) { ZC->expTime = v; }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1getExpTime)(NARGS) { return ZC->expTime; }
JNIEXPORT jlong JNICALL NJ(NumZiCacheGeneric_1size)(NARGS) { return zc_size(ZC); }
JNIEXPORT void JNICALL NJ(NumZiCacheGeneric_1clear)(NARGS) { zc_clear(ZC); }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1getItemFlag)(NARGS, jlong lkey, jstring skey) {
    NKEY_OR(-1);
    int r = zc_meta(ZC, kb.p, kb.n, 0, 0, 0);
    zb_free(&kb);
    return r;
}
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1setItemFlag)(NARGS, jlong lkey, jstring skey, jint f, jint cmd) {
    NKEY_OR(JNI_FALSE);
    int r = zc_meta(ZC, kb.p, kb.n, 1, f, cmd);
    zb_free(&kb);
    return (jboolean)r;
}
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1getItemTimeExp)(NARGS, jlong lkey, jstring skey) {
    NKEY_OR(-1);
    int r = zc_meta(ZC, kb.p, kb.n, 2, 0, 0);
    zb_free(&kb);
    return r;
}
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1extItemTimeExp)(NARGS, jlong lkey, jstring skey, jint s) {
    NKEY_OR(JNI_FALSE);
    int r = zc_meta(ZC, kb.p, kb.n, 3, s, 0);
    zb_free(&kb);
    return (jboolean)r;
}
static jlongArray nj_get(JNIEnv *env, jlong p, jint kt, jint vt, jlong lkey, jstring skey, int pop) {
    NKEY_OR(NULL);
    zbuf v = {0};
    int r = pop ? zc_pop(ZC, kb.p, kb.n, &v) : zc_get(ZC, kb.p, kb.n, &v);
    jlongArray a = NULL;
    if (r && v.n == 8) {
        jlong x;
        memcpy(&x, v.p, 8);
        a = (*env)->NewLongArray(env, 1);
        if (a) (*env)->SetLongArrayRegion(env, a, 0, 1, &x);
    }
    zb_free(&kb);
    zb_free(&v);
    return a;
}
JNIEXPORT jlongArray JNICALL NJ(NumZiCacheGeneric_1get)(NARGS, jlong lkey, jstring skey) { return nj_get(env, p, kt, vt, lkey, skey, 0); }
JNIEXPORT jlongArray JNICALL NJ(NumZiCacheGeneric_1pop)(NARGS, jlong lkey, jstring skey) { return nj_get(env, p, kt, vt, lkey, skey, 1); }
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1exist)(NARGS, jlong lkey, jstring skey, jboolean chk) {
    NKEY_OR(JNI_FALSE);
    int r = zc_exist(ZC, kb.p, kb.n, chk);
    zb_free(&kb);
    return (jboolean)r;
}
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1put)(NARGS, jlong lkey, jstring skey, jboolean isnull, jlong val,
                                                       jboolean ready, jint exp, jint policy) {
    NKEY_OR(JNI_FALSE);
    int64_t v = nz_trunc(vt, val);
    int r = zc_put(ZC, kb.p, kb.n, (const unsigned char *)&v, isnull ? 0 : 8, isnull, ready, exp, policy);
    zb_free(&kb);
    return (jboolean)r;
}
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1remove)(NARGS, jlong lkey, jstring skey) {
    NKEY_OR(JNI_FALSE);
    int r = zc_remove(ZC, kb.p, kb.n);
    zb_free(&kb);
    return (jboolean)r;
}
JNIEXPORT void JNICALL NJ(NumZiCacheGeneric_1setDumpSleepMicrosecs)(NARGS, jint v) { ZC->dumpSleep = v; }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1getDumpSleepMicrosecs)(NARGS) { return ZC->dumpSleep; }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1startDump)(NARGS, jstring file, jboolean t) { return zj_start_dump(env, ZC, file); }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1endDump)(NARGS, jint ms) { return zc_end_dump(ZC, ms); }
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1canEndDump)(NARGS) { return (jboolean)(ZC->dumping && ZC->dumpDone); }
JNIEXPORT jboolean JNICALL NJ(NumZiCacheGeneric_1isDumping)(NARGS) { return (jboolean)ZC->dumping; }
JNIEXPORT jlong JNICALL NJ(NumZiCacheGeneric_1getDumpProgress)(NARGS) { return ZC->dumping ? ZC->progress : -1; }
JNIEXPORT jint JNICALL NJ(NumZiCacheGeneric_1restore)(NARGS, jstring file, jboolean t, jint policy) { return zj_restore(env, ZC, file, policy); }

/* ------------------------------------------------------------------ ZNfQueueJNI */
#define QJ(n) Java_com_quadeno_zing_jni_znfqueue_ZNfQueueJNI_##n
typedef struct qnode { struct qnode *next; size_t n; unsigned char d[]; } qnode;
typedef struct {
    pthread_mutex_t mu;
    pthread_cond_t cv;
    qnode *head, *tail;
    long size, max; /* max 0: no bound */
    unsigned long gen;
} znq;
#define ZQ ((znq *)(intptr_t)p)

JNIEXPORT jlong JNICALL QJ(new_1ZNfQueueGeneric)(JNIEnv *env, jclass k) {
    znq *q = calloc(1, sizeof *q);
    pthread_mutex_init(&q->mu, NULL);
    pthread_cond_init(&q->cv, NULL);
    return (jlong)(intptr_t)q;
}
static void zq_clear(znq *q) {
    pthread_mutex_lock(&q->mu);
    while (q->head) { qnode *n = q->head; q->head = n->next; free(n); }
    q->tail = NULL;
    q->size = 0;
    pthread_mutex_unlock(&q->mu);
}
JNIEXPORT void JNICALL QJ(delete_1ZNfQueueGeneric)(JNIEnv *env, jclass k, jlong p) {
    if (!p) return;
    zq_clear(ZQ);
    pthread_cond_destroy(&ZQ->cv);
    pthread_mutex_destroy(&ZQ->mu);
    free(ZQ);
}
JNIEXPORT void JNICALL QJ(ZNfQueueGeneric_1setMaxNfSize)(JNIEnv *env, jclass k, jlong p, jlong m) { ZQ->max = m < 0 ? 0 : m; }
JNIEXPORT jlong JNICALL QJ(ZNfQueueGeneric_1getMaxNfSize)(JNIEnv *env, jclass k, jlong p) { return ZQ->max; }
JNIEXPORT jlong JNICALL QJ(ZNfQueueGeneric_1size)(JNIEnv *env, jclass k, jlong p) {
    pthread_mutex_lock(&ZQ->mu);
    long n = ZQ->size;
    pthread_mutex_unlock(&ZQ->mu);
    return n;
}
JNIEXPORT void JNICALL QJ(ZNfQueueGeneric_1clear)(JNIEnv *env, jclass k, jlong p) { zq_clear(ZQ); }
JNIEXPORT void JNICALL QJ(ZNfQueueGeneric_1wakeUpAll)(JNIEnv *env, jclass k, jlong p) {
    pthread_mutex_lock(&ZQ->mu);
    ZQ->gen++;
    pthread_cond_broadcast(&ZQ->cv);
    pthread_mutex_unlock(&ZQ->mu);
}

/* Adds one element; urgent ones go after *at (the front when *at is NULL), so a batch of urgent
 * elements keeps its order. Caller holds the lock. Empty elements and a full queue refuse. */
static int zq_add(znq *q, const void *d, size_t n, int urgent, qnode **at) {
    if (!n || (q->max > 0 && q->size >= q->max)) return 0;
    qnode *e = malloc(sizeof *e + n);
    if (!e) return 0;
    e->n = n;
    memcpy(e->d, d, n);
    if (urgent) {
        qnode **pp = *at ? &(*at)->next : &q->head;
        e->next = *pp;
        *pp = e;
        if (!e->next) q->tail = e;
        *at = e;
    } else {
        e->next = NULL;
        if (q->tail) q->tail->next = e; else q->head = e;
        q->tail = e;
    }
    q->size++;
    pthread_cond_signal(&q->cv);
    return 1;
}

static int zq_add1(znq *q, const void *d, size_t n, int urgent) {
    qnode *at = NULL;
    pthread_mutex_lock(&q->mu);
    int r = zq_add(q, d, n, urgent, &at);
    pthread_mutex_unlock(&q->mu);
    return r;
}

JNIEXPORT jboolean JNICALL QJ(ZNfQueueGeneric_1enqueue)(JNIEnv *env, jclass k, jlong p, jbyteArray a, jint off, jint len, jboolean urgent) {
    zbuf b = {0};
    int r = zx_jbytes(env, a, off, len, &b) && zq_add1(ZQ, b.p, b.n, urgent);
    zb_free(&b);
    return (jboolean)r;
}

static int zq_direct(JNIEnv *env, jobject buf, jint off, jint len, const unsigned char **d, size_t *n) {
    unsigned char *base = buf ? (*env)->GetDirectBufferAddress(env, buf) : NULL;
    jlong cap = buf ? (*env)->GetDirectBufferCapacity(env, buf) : -1;
    if (!base || cap < 0) return 0;
    if (len < 0) len = (jint)(cap - off);
    if (off < 0 || len < 0 || off + (jlong)len > cap) return 0;
    *d = base + off;
    *n = (size_t)len;
    return 1;
}

JNIEXPORT jboolean JNICALL QJ(ZNfQueueGeneric_1enqueueDirectByteBuffer)(JNIEnv *env, jclass k, jlong p, jobject buf, jint off, jint len, jboolean urgent) {
    const unsigned char *d;
    size_t n;
    return (jboolean)(zq_direct(env, buf, off, len, &d, &n) && zq_add1(ZQ, d, n, urgent));
}

/* Batch enqueue over a java.util.List; kind 0: byte[] (offs/lens may be null), 1: direct
 * ByteBuffer, 2: String. Returns how many were queued. */
static jint zq_multi(JNIEnv *env, znq *q, jobject list, jintArray offs, jintArray lens, jboolean urgent, int kind) {
    if (!list) return 0;
    jclass lc = (*env)->FindClass(env, "java/util/List");
    jmethodID msize = (*env)->GetMethodID(env, lc, "size", "()I");
    jmethodID mget = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    jint cnt = (*env)->CallIntMethod(env, list, msize);
    jint *po = offs ? (*env)->GetIntArrayElements(env, offs, NULL) : NULL;
    jint *pl = lens ? (*env)->GetIntArrayElements(env, lens, NULL) : NULL;
    jint no = offs ? (*env)->GetArrayLength(env, offs) : 0, nl = lens ? (*env)->GetArrayLength(env, lens) : 0;
    jint ret = 0;
    qnode *at = NULL;
    zbuf b = {0};
    for (jint i = 0; i < cnt && !(*env)->ExceptionCheck(env); i++) {
        jobject o = (*env)->CallObjectMethod(env, list, mget, i);
        jint off = po && i < no ? po[i] : 0, len = pl && i < nl ? pl[i] : -1;
        const unsigned char *d = NULL;
        size_t n = 0;
        int ok;
        if (kind == 0) { ok = zx_jbytes(env, o, off, len, &b); d = b.p; n = b.n; }
        else if (kind == 1) ok = zq_direct(env, o, off, len, &d, &n);
        else { ok = zx_jstr_utf8(env, o, &b); d = b.p; n = b.n; }
        if (ok) {
            pthread_mutex_lock(&q->mu);
            ret += zq_add(q, d, n, urgent, &at);
            pthread_mutex_unlock(&q->mu);
        }
        if (o) (*env)->DeleteLocalRef(env, o);
    }
    zb_free(&b);
    if (po) (*env)->ReleaseIntArrayElements(env, offs, po, JNI_ABORT);
    if (pl) (*env)->ReleaseIntArrayElements(env, lens, pl, JNI_ABORT);
    return ret;
}

JNIEXPORT jint JNICALL QJ(ZNfQueueGeneric_1multiEnqueue)(JNIEnv *env, jclass k, jlong p, jobject list, jintArray offs, jintArray lens, jboolean urgent) {
    return zq_multi(env, ZQ, list, offs, lens, urgent, 0);
}
JNIEXPORT jint JNICALL QJ(ZNfQueueGeneric_1multiEnqueueDirectByteBuffer)(JNIEnv *env, jclass k, jlong p, jobject list, jintArray offs, jintArray lens, jboolean urgent) {
    return zq_multi(env, ZQ, list, offs, lens, urgent, 1);
}
JNIEXPORT jint JNICALL QJ(ZNfQueueGeneric_1multiEnqueueString)(JNIEnv *env, jclass k, jlong p, jobject list, jboolean urgent) {
    return zq_multi(env, ZQ, list, NULL, NULL, urgent, 2);
}

/* One array cut into consecutive elements of the given lengths. */
JNIEXPORT jint JNICALL QJ(ZNfQueueGeneric_1multiEnqueueWholeBinary)(JNIEnv *env, jclass k, jlong p, jbyteArray a, jint off, jint len, jintArray elens, jboolean urgent) {
    zbuf b = {0};
    if (!elens || !zx_jbytes(env, a, off, len, &b)) { zb_free(&b); return 0; }
    jint ne = (*env)->GetArrayLength(env, elens);
    jint *pl = (*env)->GetIntArrayElements(env, elens, NULL);
    jint ret = 0;
    size_t pos = 0;
    qnode *at = NULL;
    pthread_mutex_lock(&ZQ->mu);
    for (jint i = 0; i < ne && pl[i] >= 0 && pos + (size_t)pl[i] <= b.n; i++) {
        ret += zq_add(ZQ, b.p + pos, (size_t)pl[i], urgent, &at);
        pos += (size_t)pl[i];
    }
    pthread_mutex_unlock(&ZQ->mu);
    (*env)->ReleaseIntArrayElements(env, elens, pl, JNI_ABORT);
    zb_free(&b);
    return ret;
}

JNIEXPORT jboolean JNICALL QJ(ZNfQueueGeneric_1enqueueString)(JNIEnv *env, jclass k, jlong p, jstring s, jboolean urgent) {
    zbuf b = {0};
    int r = zx_jstr_utf8(env, s, &b) && zq_add1(ZQ, b.p, b.n, urgent);
    zb_free(&b);
    return (jboolean)r;
}

/* Takes the head; waits up to ms milliseconds (ms < 0: no limit, ms 0: no wait) until an element
 * comes or wakeUpAll is called. */
static qnode *zq_take(znq *q, jlong ms) {
    struct timespec ts;
    if (ms > 0) {
        clock_gettime(CLOCK_REALTIME, &ts);
        ts.tv_sec += ms / 1000;
        ts.tv_nsec += (ms % 1000) * 1000000L;
        if (ts.tv_nsec >= 1000000000L) { ts.tv_sec++; ts.tv_nsec -= 1000000000L; }
    }
    pthread_mutex_lock(&q->mu);
    unsigned long gen = q->gen;
    while (!q->head && ms != 0 && gen == q->gen) {
        if (ms < 0) pthread_cond_wait(&q->cv, &q->mu);
        else if (pthread_cond_timedwait(&q->cv, &q->mu, &ts) == ETIMEDOUT) break;
    }
    qnode *n = q->head;
    if (n) {
        q->head = n->next;
        if (!q->head) q->tail = NULL;
        q->size--;
    }
    pthread_mutex_unlock(&q->mu);
    return n;
}

static jbyteArray zq_bytes(JNIEnv *env, qnode *n) {
    if (!n) return NULL;
    jbyteArray a = zx_new_bytes(env, n->d, n->n);
    free(n);
    return a;
}
static jstring zq_str(JNIEnv *env, qnode *n) {
    if (!n) return NULL;
    jstring s = zx_utf8_jstr(env, n->d, n->n);
    free(n);
    return s;
}
JNIEXPORT jbyteArray JNICALL QJ(ZNfQueueGeneric_1dequeue)(JNIEnv *env, jclass k, jlong p) { return zq_bytes(env, zq_take(ZQ, 0)); }
JNIEXPORT jbyteArray JNICALL QJ(ZNfQueueGeneric_1waitDequeue)(JNIEnv *env, jclass k, jlong p, jlong ms) { return zq_bytes(env, zq_take(ZQ, ms)); }
JNIEXPORT jstring JNICALL QJ(ZNfQueueGeneric_1dequeueAsString)(JNIEnv *env, jclass k, jlong p) { return zq_str(env, zq_take(ZQ, 0)); }
JNIEXPORT jstring JNICALL QJ(ZNfQueueGeneric_1waitDequeueAsString)(JNIEnv *env, jclass k, jlong p, jlong ms) { return zq_str(env, zq_take(ZQ, ms)); }
