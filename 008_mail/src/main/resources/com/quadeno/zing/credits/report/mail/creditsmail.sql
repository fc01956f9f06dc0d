-- Tables of the report mail app (in the database of config MYSQL): the mailing lists of the pages
-- (report_mailinglist) and of the daily report (app_mailinglist). The address columns hold comma lists.
CREATE TABLE IF NOT EXISTS report_mailinglist (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255) NOT NULL DEFAULT '',
  applist TEXT NOT NULL,
  `to` TEXT NOT NULL,
  cc TEXT NOT NULL,
  bcc TEXT NOT NULL,
  active TINYINT(1) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS app_mailinglist (
  app_id VARCHAR(64) PRIMARY KEY,
  app_name VARCHAR(255) NOT NULL DEFAULT '',
  `to` TEXT NOT NULL,
  cc TEXT NOT NULL,
  bcc TEXT NOT NULL,
  active TINYINT(1) NOT NULL DEFAULT 0
);
