/* Compression shared by the native replacements (libZiCacheX, libFenbeLiaX), by CompressMed
 * value: 0 none, 1 SNAPPY (libsnappy), 2 LZF (liblzf, 4-byte length first), 3 GZIP (zlib). */
#ifndef ZXCOMP_H
#define ZXCOMP_H

#include "zxjni.h"
#include <snappy-c.h>
#include <liblzf/lzf.h>
#include <zlib.h>

static inline int zx_compress(int method, const unsigned char *in, size_t n, zbuf *o) {
    o->n = 0;
    switch (method) {
    case 0:
        return zb_put(o, in, n);
    case 1: {
        size_t cap = snappy_max_compressed_length(n);
        if (!zb_reserve(o, cap + 1)) return 0;
        if (snappy_compress((const char *)in, n, (char *)o->p, &cap) != SNAPPY_OK) return 0;
        o->n = cap;
        return 1;
    }
    case 2: {
        size_t cap = n + n / 16 + 64;
        if (!zb_reserve(o, cap + 4)) return 0;
        uint32_t l = (uint32_t)n;
        memcpy(o->p, &l, 4);
        unsigned int r = n ? lzf_compress(in, (unsigned int)n, o->p + 4, (unsigned int)cap) : 0;
        if (n && !r) return 0;
        o->n = 4 + r;
        return 1;
    }
    case 3: {
        z_stream z;
        memset(&z, 0, sizeof z);
        if (deflateInit2(&z, Z_DEFAULT_COMPRESSION, Z_DEFLATED, 31, 8, Z_DEFAULT_STRATEGY) != Z_OK) return 0;
        size_t cap = deflateBound(&z, n) + 32;
        if (!zb_reserve(o, cap)) { deflateEnd(&z); return 0; }
        z.next_in = (Bytef *)in; z.avail_in = (uInt)n;
        z.next_out = o->p; z.avail_out = (uInt)cap;
        int r = deflate(&z, Z_FINISH);
        o->n = z.total_out;
        deflateEnd(&z);
        return r == Z_STREAM_END;
    }
    }
    return 0;
}

static inline int zx_decompress(int method, const unsigned char *in, size_t n, zbuf *o) {
    o->n = 0;
    switch (method) {
    case 0:
        return zb_put(o, in, n);
    case 1: {
        size_t l;
        if (snappy_uncompressed_length((const char *)in, n, &l) != SNAPPY_OK) return 0;
        if (!zb_reserve(o, l + 1)) return 0;
        if (snappy_uncompress((const char *)in, n, (char *)o->p, &l) != SNAPPY_OK) return 0;
        o->n = l;
        return 1;
    }
    case 2: {
        uint32_t l;
        if (n < 4) return 0;
        memcpy(&l, in, 4);
        if (!zb_reserve(o, (size_t)l + 1)) return 0;
        if (l && lzf_decompress(in + 4, (unsigned int)(n - 4), o->p, l) != l) return 0;
        o->n = l;
        return 1;
    }
    case 3: {
        z_stream z;
        memset(&z, 0, sizeof z);
        if (inflateInit2(&z, 47) != Z_OK) return 0;
        z.next_in = (Bytef *)in; z.avail_in = (uInt)n;
        int r;
        do {
            if (!zb_reserve(o, o->n + 4096)) { inflateEnd(&z); return 0; }
            z.next_out = o->p + o->n; z.avail_out = (uInt)(o->cap - o->n);
            r = inflate(&z, Z_NO_FLUSH);
            o->n = z.total_out;
        } while (r == Z_OK);
        inflateEnd(&z);
        return r == Z_STREAM_END;
    }
    }
    return 0;
}

#endif
