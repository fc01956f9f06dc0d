-- Database zingcredits (the queries name it): one pair of tables per month, transactions_YYYYMM and
-- transactions_status_YYYYMM, here for March 2024. A transaction has several status rows; the sum of
-- its txStatus is 4 or 7 once it succeeded. The queries group by txid with non-aggregated columns,
-- so ONLY_FULL_GROUP_BY must stay off (MariaDB's default).
CREATE TABLE IF NOT EXISTS transactions_202403 (
  txID BIGINT PRIMARY KEY,
  agentID VARCHAR(64) NOT NULL,
  txTime INT NOT NULL,
  userID INT NOT NULL,
  userName VARCHAR(64) NOT NULL,
  amount DOUBLE NOT NULL,
  itemNames TEXT,
  prices TEXT,
  quantities TEXT,
  lastUpdate DATETIME NOT NULL,
  KEY (lastUpdate)
);
CREATE TABLE IF NOT EXISTS transactions_status_202403 (
  txID BIGINT NOT NULL,
  txStatus INT NOT NULL,
  KEY (txID)
);
