# The part of the Cassandra 0.6 Thrift interface that CassandraClientManager calls: every call takes
# the keyspace and a String row key.

namespace java org.apache.cassandra.thrift

struct Column {
  1: required binary name,
  2: required binary value,
  3: required i64 timestamp,
}

struct SuperColumn {
  1: required binary name,
  2: required list<Column> columns,
}

struct ColumnOrSuperColumn {
  1: optional Column column,
  2: optional SuperColumn super_column,
}

exception NotFoundException {
}

exception InvalidRequestException {
  1: required string why
}

exception UnavailableException {
}

exception TimedOutException {
}

enum ConsistencyLevel {
  ZERO = 0,
  ONE = 1,
  QUORUM = 2,
  DCQUORUM = 3,
  DCQUORUMSYNC = 4,
  ALL = 5,
  ANY = 6,
}

struct ColumnParent {
  3: required string column_family,
  4: optional binary super_column,
}

struct ColumnPath {
  3: required string column_family,
  4: optional binary super_column,
  5: optional binary column,
}

struct SliceRange {
  1: required binary start,
  2: required binary finish,
  3: required bool reversed = 0,
  4: required i32 count = 100,
}

struct SlicePredicate {
  1: optional list<binary> column_names,
  2: optional SliceRange slice_range,
}

struct KeyRange {
  1: optional string start_key,
  2: optional string end_key,
  3: optional string start_token,
  4: optional string end_token,
  5: required i32 count = 100,
}

struct KeySlice {
  1: required string key,
  2: required list<ColumnOrSuperColumn> columns,
}

struct Deletion {
  1: required i64 timestamp,
  2: optional binary super_column,
  3: optional SlicePredicate predicate,
}

struct Mutation {
  1: optional ColumnOrSuperColumn column_or_supercolumn,
  2: optional Deletion deletion,
}

service Cassandra {
  ColumnOrSuperColumn get(1: required string keyspace, 2: required string key,
                          3: required ColumnPath column_path,
                          4: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: NotFoundException nfe,
            3: UnavailableException ue, 4: TimedOutException te),

  list<ColumnOrSuperColumn> get_slice(1: required string keyspace, 2: required string key,
                                      3: required ColumnParent column_parent,
                                      4: required SlicePredicate predicate,
                                      5: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  map<string, ColumnOrSuperColumn> multiget(1: required string keyspace, 2: required list<string> keys,
                                            3: required ColumnPath column_path,
                                            4: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  map<string, list<ColumnOrSuperColumn>> multiget_slice(1: required string keyspace,
                                                        2: required list<string> keys,
                                                        3: required ColumnParent column_parent,
                                                        4: required SlicePredicate predicate,
                                                        5: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  i32 get_count(1: required string keyspace, 2: required string key,
                3: required ColumnParent column_parent,
                4: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  list<KeySlice> get_range_slice(1: required string keyspace, 2: required ColumnParent column_parent,
                                 3: required SlicePredicate predicate, 4: required string start_key,
                                 5: required string finish_key, 6: required i32 row_count,
                                 7: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  list<KeySlice> get_range_slices(1: required string keyspace, 2: required ColumnParent column_parent,
                                  3: required SlicePredicate predicate, 4: required KeyRange range,
                                  5: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  void insert(1: required string keyspace, 2: required string key, 3: required ColumnPath column_path,
              4: required binary value, 5: required i64 timestamp,
              6: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  void batch_insert(1: required string keyspace, 2: required string key,
                    3: required map<string, list<ColumnOrSuperColumn>> cfmap,
                    4: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  void remove(1: required string keyspace, 2: required string key, 3: required ColumnPath column_path,
              4: required i64 timestamp, 5: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),

  void batch_mutate(1: required string keyspace,
                    2: required map<string, map<string, list<Mutation>>> mutation_map,
                    3: required ConsistencyLevel consistency_level)
    throws (1: InvalidRequestException ire, 2: UnavailableException ue, 3: TimedOutException te),
}
