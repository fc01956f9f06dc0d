-- Sample rows for the README's runs (after zingcredits.sql): on 2024-03-05 tx 1 succeeded (status 1+3),
-- tx 2 did not (1+1), tx 17971598 did not (2); tx 3 succeeded on the 6th.
DELETE FROM transactions_202403;
DELETE FROM transactions_status_202403;
INSERT INTO transactions_202403 VALUES
  (1, 'app1', 1709632800, 11, 'u11', 5.0, 'itemA', '5', '1', '2024-03-05 10:00:00'),
  (2, 'app2', 1709636400, 12, 'u12', 7.0, 'itemB', '7', '1', '2024-03-05 11:00:00'),
  (3, 'app1', 1709719200, 13, 'u13', 9.0, 'itemC', '9', '1', '2024-03-06 10:00:00'),
  (17971598, 'app1', 1709640000, 14, 'u14', 3.0, 'itemD', '3', '1', '2024-03-05 12:00:00');
INSERT INTO transactions_status_202403 VALUES (1, 1), (1, 3), (2, 1), (2, 1), (3, 4), (17971598, 2);
